package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterBoundariesPriceDTO(
    val min: Double,
    val max: Double,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(min)
        parcel.writeDouble(max)
    }

    companion object CREATOR : Parcelable.Creator<FilterBoundariesPriceDTO> {
        override fun createFromParcel(parcel: Parcel): FilterBoundariesPriceDTO = FilterBoundariesPriceDTO(
            min = parcel.readDouble(),
            max = parcel.readDouble(),
        )

        override fun newArray(size: Int): Array<FilterBoundariesPriceDTO?> = arrayOfNulls(size)
    }
}
