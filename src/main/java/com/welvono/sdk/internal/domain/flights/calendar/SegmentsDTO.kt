/*
 * Carries a departure time and its flight legs across a Parcel in a fixed order that both sides
 * must share: the date as a serialized object, then the leg count, then each leg.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.Date

@Keep
internal data class SegmentsDTO(
    val departureAt: Date?,
    val flightLegs: List<FlightLegsDTO>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(departureAt)
        writeInt(flightLegs.size)
        flightLegs.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SegmentsDTO> {
        override fun createFromParcel(parcel: Parcel): SegmentsDTO {
            // The untyped readSerializable is deprecated on newer API levels; a null date reads
            // back as null through the nullable cast.
            @Suppress("DEPRECATION")
            return SegmentsDTO(
                departureAt = parcel.readSerializable() as Date?,
                flightLegs = List(parcel.readInt()) { FlightLegsDTO.CREATOR.createFromParcel(parcel) },
            )
        }

        override fun newArray(size: Int): Array<SegmentsDTO?> = arrayOfNulls(size)
    }
}
