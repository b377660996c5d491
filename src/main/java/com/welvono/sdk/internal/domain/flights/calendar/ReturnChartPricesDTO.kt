/*
 * Flattens a list of return-chart price entries into a Parcel as a count followed by each entry,
 * and rebuilds it in the same order.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class ReturnChartPricesDTO(
    val prices: List<ReturnChartPriceDTO>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(prices.size)
        prices.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReturnChartPricesDTO> {
        override fun createFromParcel(parcel: Parcel): ReturnChartPricesDTO = with(parcel) {
            // The count is read before any entry, so an empty list round-trips as a lone 0.
            ReturnChartPricesDTO(List(readInt()) { ReturnChartPriceDTO.CREATOR.createFromParcel(this) })
        }

        override fun newArray(size: Int): Array<ReturnChartPricesDTO?> = arrayOfNulls(size)
    }
}
