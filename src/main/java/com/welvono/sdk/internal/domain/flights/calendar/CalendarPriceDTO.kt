/*
 * Holds one calendar price entry (an optional departure date, an amount and a currency) and
 * parcels it field by field, so createFromParcel must read in the order writeToParcel writes:
 * date, double, string.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

@Keep
data class CalendarPriceDTO(
    val departureAt: Date?,
    val value: Double,
    val currency: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null departureAt is written as a serialized null and reads back as null.
        dest.writeSerializable(departureAt)
        dest.writeDouble(value)
        dest.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<CalendarPriceDTO> {
        override fun createFromParcel(parcel: Parcel?): CalendarPriceDTO {
            // currency is non-null, so a null string in the parcel throws here.
            return CalendarPriceDTO(parcel!!.readSerializable() as Date?, parcel.readDouble(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CalendarPriceDTO?> {
            return arrayOfNulls(size)
        }
    }
}
