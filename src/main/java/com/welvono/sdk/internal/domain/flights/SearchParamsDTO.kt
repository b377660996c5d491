/*
 * Groups passengers, trip class and a source kind string into one Parcelable. Passengers and
 * tripClass are written by their own writeToParcel and read back through the PassengersDTO and
 * FlightType CREATORs before the string.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SearchParamsDTO(
    val passengers: PassengersDTO,
    val tripClass: FlightType,
    val sourceKind: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            passengers.writeToParcel(dest, flags)
            tripClass.writeToParcel(dest, flags)
            // This string is read last with readString()!!. If either nested object reads more or
            // less than it wrote, this read lands on the wrong bytes.
            writeString(sourceKind)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchParamsDTO> {
        override fun createFromParcel(parcel: Parcel): SearchParamsDTO =
            SearchParamsDTO(
                passengers = PassengersDTO.CREATOR.createFromParcel(parcel),
                tripClass = FlightType.CREATOR.createFromParcel(parcel),
                sourceKind = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<SearchParamsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
