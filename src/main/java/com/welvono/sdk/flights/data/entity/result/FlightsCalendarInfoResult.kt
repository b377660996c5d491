/*
 * Carries the flight dates and the fromDate flag back through a Parcel, written as the dates
 * followed by 1 or 0 for the flag.
 */
package com.welvono.sdk.flights.data.entity.result

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates

@Keep
data class FlightsCalendarInfoResult(
    val flightDates: SelectedDates.FlightDates,
    val fromDate: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        flightDates.writeToParcel(out, flags)
        out.writeInt(if (fromDate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FlightsCalendarInfoResult> {
        override fun createFromParcel(parcel: Parcel): FlightsCalendarInfoResult {
            // The arguments are positional. The dates are read before the flag int, in the same
            // order writeToParcel writes them, and any nonzero int reads as true.
            return FlightsCalendarInfoResult(
                SelectedDates.FlightDates.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FlightsCalendarInfoResult?> {
            return arrayOfNulls(size)
        }
    }
}
