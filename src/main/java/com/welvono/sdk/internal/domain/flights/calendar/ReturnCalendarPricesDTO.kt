/*
 * Parcels a list of return prices as a count plus each ReturnCalendarPriceDTO inline, nesting that
 * class's value, currency and segments layout, so the whole tree travels in one parcel with no
 * per-item markers.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
internal data class ReturnCalendarPricesDTO(
    val prices: List<ReturnCalendarPriceDTO>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(prices.size)
        prices.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReturnCalendarPricesDTO> {
        override fun createFromParcel(parcel: Parcel?): ReturnCalendarPricesDTO {
            // This count is the number of price entries; each loop pass consumes one full price
            // record, including its own segment list.
            val segmentsSize = parcel!!.readInt()
            val segments = ArrayList<ReturnCalendarPriceDTO>(segmentsSize)
            for (i in 0 until segmentsSize) {
                segments.add(ReturnCalendarPriceDTO.createFromParcel(parcel))
            }
            return ReturnCalendarPricesDTO(segments)
        }

        override fun newArray(size: Int): Array<ReturnCalendarPricesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
