/*
 * Parcels a directions request made of date, destination and origin strings plus two airport
 * flags. Reads mirror the write order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DirectionsRequestDTO(
    val date: String,
    val destination: String,
    val origin: String,
    val isDestinationAirport: Boolean,
    val isOriginAirport: Boolean,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(destination)
        parcel.writeString(origin)
        // Booleans are stored as the ints 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (isDestinationAirport) 1 else 0)
        parcel.writeInt(if (isOriginAirport) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DirectionsRequestDTO> {
        /**
         * Each string read uses !!, so a null in that slot, such as one caused by a mismatched
         * write order, throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = DirectionsRequestDTO(
            date = parcel.readString()!!,
            destination = parcel.readString()!!,
            origin = parcel.readString()!!,
            isDestinationAirport = parcel.readInt() != 0,
            isOriginAirport = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<DirectionsRequestDTO?> = arrayOfNulls(size)
    }
}
