/*
 * Holds a chart point for a return trip: an optional outbound date, a price, and an optional date
 * for the segments, with each date parcelled through Java serialization.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.time.LocalDate

@Keep
data class ReturnChartPriceDTO(
    val departureAt: LocalDate?,
    val value: Double,
    val segmentsDepartureAt: LocalDate?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(departureAt)
        dest.writeDouble(value)
        dest.writeSerializable(segmentsDepartureAt)
    }

    companion object CREATOR : Parcelable.Creator<ReturnChartPriceDTO> {
        /**
         * Reads must follow the write order of date, double, date; swapping the two date reads
         * would quietly exchange departureAt and segmentsDepartureAt, because both are LocalDate.
         */
        override fun createFromParcel(parcel: Parcel?): ReturnChartPriceDTO {
            return ReturnChartPriceDTO(
                parcel!!.readSerializable() as LocalDate?,
                parcel.readDouble(),
                parcel.readSerializable() as LocalDate?
            )
        }

        override fun newArray(size: Int): Array<ReturnChartPriceDTO?> {
            return arrayOfNulls(size)
        }
    }
}
