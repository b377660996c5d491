/*
 * Parcels a flight search request: optional origin and destination, dates, passengers, a fromLink
 * marker and an optional signature. The read side must consume values in the same order
 * writeToParcel produces them.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates

@Keep
public data class TicketsInfo(
    val from: LocationInfo? = null,
    val to: LocationInfo? = null,
    val dates: SelectedDates.FlightDates = SelectedDates.FlightDates(),
    val passengersInfo: PassengersInfo = PassengersInfo(),
    val fromLink: Boolean = false,
    val signature: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (from == null) writeInt(0) else {
            writeInt(1)
            from.writeToParcel(this, flags)
        }
        if (to == null) writeInt(0) else {
            writeInt(1)
            to.writeToParcel(this, flags)
        }
        // dates and passengersInfo are never null, so they are written with no presence flag and
        // always read back.
        dates.writeToParcel(this, flags)
        passengersInfo.writeToParcel(this, flags)
        writeInt(if (fromLink) 1 else 0)
        // writeString carries null itself, so the nullable signature needs no separate flag.
        writeString(signature)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TicketsInfo> = object : Parcelable.Creator<TicketsInfo> {
            override fun createFromParcel(parcel: Parcel): TicketsInfo = parcel.run {
                // Kotlin evaluates these arguments left to right, which keeps the reads in the
                // order of the writes; reordering them would misread every later value.
                TicketsInfo(
                    if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel),
                    SelectedDates.FlightDates.CREATOR.createFromParcel(parcel),
                    PassengersInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TicketsInfo?> = arrayOfNulls(size)
        }
    }
}
