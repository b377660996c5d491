/*
 * Holds one return-trip price (an amount, a currency and a segment list) and parcels it in a fixed
 * order: double, string, segment count, then each SegmentsDTO written inline by its own
 * writeToParcel.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
internal data class ReturnCalendarPriceDTO(
    val value: Double,
    val currency: String,
    val segments: List<SegmentsDTO>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
        dest.writeString(currency)
        // The size prefix tells the reader how many SegmentsDTO.createFromParcel calls to make;
        // for example, two segments write 2, followed by both segments' fields back to back.
        dest.writeInt(segments.size)
        segments.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReturnCalendarPriceDTO> {
        override fun createFromParcel(parcel: Parcel?): ReturnCalendarPriceDTO {
            val value = parcel!!.readDouble()
            val currency = parcel.readString()
            val segmentsSize = parcel.readInt()
            val segments = ArrayList<SegmentsDTO>(segmentsSize)
            for (i in 0 until segmentsSize) {
                segments.add(SegmentsDTO.createFromParcel(parcel))
            }
            // currency is checked with !! only here, after the segments are read, so a null
            // currency fails once the whole record has been consumed.
            return ReturnCalendarPriceDTO(value, currency!!, segments)
        }

        override fun newArray(size: Int): Array<ReturnCalendarPriceDTO?> {
            return arrayOfNulls(size)
        }

    }

}
