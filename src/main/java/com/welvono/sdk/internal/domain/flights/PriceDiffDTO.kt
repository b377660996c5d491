package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Price difference of another date against the chosen ticket.
 */
@Keep
data class PriceDiffDTO(
    val currencyCode: String,
    val value: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeDouble(value)
    }

    companion object CREATOR : Parcelable.Creator<PriceDiffDTO> {
        override fun createFromParcel(parcel: Parcel): PriceDiffDTO = PriceDiffDTO(
            currencyCode = parcel.readString()!!,
            value = parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<PriceDiffDTO?> = arrayOfNulls(size)
    }
}
