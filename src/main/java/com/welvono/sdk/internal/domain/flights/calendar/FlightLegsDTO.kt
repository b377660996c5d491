/*
 * Parcels a single non-null origin string; reading back a null string throws instead of producing
 * an origin.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FlightLegsDTO(
    val origin: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(origin)
    }

    companion object CREATOR : Parcelable.Creator<FlightLegsDTO> {
        override fun createFromParcel(parcel: Parcel?): FlightLegsDTO {
            return FlightLegsDTO(parcel!!.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightLegsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
