package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ClientFeaturesRequestDTO(
    val isPriceCalendarAvailable: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPriceCalendarAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ClientFeaturesRequestDTO> {
        override fun createFromParcel(parcel: Parcel): ClientFeaturesRequestDTO = ClientFeaturesRequestDTO(
            isPriceCalendarAvailable = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ClientFeaturesRequestDTO?> = arrayOfNulls(size)
    }
}
