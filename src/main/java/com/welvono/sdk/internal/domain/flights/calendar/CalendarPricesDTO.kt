/*
 * Wraps a list of CalendarPriceDTO and parcels it as a count followed by each element written
 * inline, so the reader loops that many times and calls the element creator on the same parcel.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
internal data class CalendarPricesDTO(
    val prices: List<CalendarPriceDTO>
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the elements because nothing else marks where the list ends;
        // an empty list writes just 0 and reads back as an empty list.
        dest.writeInt(prices.size)
        prices.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CalendarPricesDTO> {
        override fun createFromParcel(parcel: Parcel?): CalendarPricesDTO {
            val count = parcel!!.readInt()
            val prices = ArrayList<CalendarPriceDTO>(count)
            for (i in 0 until count) {
                prices.add(CalendarPriceDTO .createFromParcel(parcel))
            }
            return CalendarPricesDTO(prices)
        }

        override fun newArray(size: Int): Array<CalendarPricesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
