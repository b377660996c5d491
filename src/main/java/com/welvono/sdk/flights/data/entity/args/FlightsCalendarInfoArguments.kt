/*
 * Bundles the chosen flight dates, the optional origin and destination and a fromDate flag so they
 * can cross a Parcel. writeToParcel and createFromParcel must handle the fields in the same order:
 * dates, from, to, flag.
 */
package com.welvono.sdk.flights.data.entity.args

import android.os.Parcel
import android.os.Parcelable
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo

class FlightsCalendarInfoArguments(
        val flightDates: SelectedDates.FlightDates,
        val from: LocationInfo?,
        val to: LocationInfo?,
        val fromDate: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The dates go first because createFromParcel reads them first, so any change in order
        // here must be made there too.
        flightDates.writeToParcel(out, flags)
        // A leading 0 marks a missing location, 1 a present one
        if (from == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            from.writeToParcel(out, flags)
        }
        if (to == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            to.writeToParcel(out, flags)
        }
        // The flag is stored as 1 for true and 0 for false.
        out.writeInt(if (fromDate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FlightsCalendarInfoArguments> {
        override fun createFromParcel(parcel: Parcel): FlightsCalendarInfoArguments {
            return FlightsCalendarInfoArguments(
                    flightDates = SelectedDates.FlightDates.CREATOR.createFromParcel(parcel),
                    from = if (parcel.readInt() != 0) LocationInfo.CREATOR.createFromParcel(parcel) else null,
                    to = if (parcel.readInt() != 0) LocationInfo.CREATOR.createFromParcel(parcel) else null,
                    fromDate = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlightsCalendarInfoArguments?> {
            return arrayOfNulls(size)
        }
    }

}
