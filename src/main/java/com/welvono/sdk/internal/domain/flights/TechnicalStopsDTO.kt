package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TechnicalStopsDTO(
    val airportCode: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields go in constructor order; a nullable one is preceded by 0 (null) or 1 (present).
     * createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airportCode)
    }

    companion object CREATOR : Parcelable.Creator<TechnicalStopsDTO> {
        override fun createFromParcel(parcel: Parcel): TechnicalStopsDTO = TechnicalStopsDTO(
            airportCode = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<TechnicalStopsDTO?> = arrayOfNulls(size)
    }
}
