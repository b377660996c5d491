/*
 * Represents one bar of a price chart list, holding a date, price, fill progress and display
 * state. Items match by date, while content checks and change payloads compare price, progress and
 * state. The hand-written Parcel code and the nested Creator must keep the same field order.
 */
package com.welvono.sdk.flights.ui.items

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import java.time.LocalDate

@Keep
data class PriceChartItem(
    val date: LocalDate,
    val price: Double,
    val progress: Float,
    val state: State = State.NORMAL
) : Item, Parcelable {

    enum class State {
        NORMAL,
        SELECTED,
        DUMMY
    }

    override val viewType: Int = VIEW_TYPE

    override fun <T : Item> areItemsTheSame(item: T): Boolean {
        return item is PriceChartItem && date == item.date
    }

    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return item is PriceChartItem && price == item.price
                && state == item.state && progress == item.progress
                && state == item.state
    }

    /**
     * Returns a Bundle holding only the given item's fields that differ from this one, so it is
     * empty when nothing but the date differs; an item that is not a PriceChartItem gives null.
     */
    override fun <T : Item> getChangePayload(item: T): Any? {
        if (item !is PriceChartItem) return null

        return Bundle().apply {
            if (price != item.price) {
                putDouble(KEY_PRICE, item.price)
            }
            if (state != item.state) {
                putString(KEY_STATE, item.state.name)
            }
            if (progress != item.progress) {
                putFloat(KEY_PROGRESS, item.progress)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match createFromParcel: date, price, progress, then the state name.
        parcel.writeSerializable(date)
        parcel.writeDouble(price)
        parcel.writeFloat(progress)
        parcel.writeString(state.name)
    }

    class Creator : Parcelable.Creator<PriceChartItem> {
        override fun createFromParcel(parcel: Parcel): PriceChartItem {
            return PriceChartItem(
                date = parcel.readSerializable() as LocalDate,
                price = parcel.readDouble(),
                progress = parcel.readFloat(),
                state = State.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PriceChartItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The layout resource id doubles as the view type.
         */
        val VIEW_TYPE = R.layout.ta_item_price_chart

        /**
         * Builds a placeholder bar with zero price and progress, marked DUMMY.
         */
        fun createDummy(date: LocalDate) = PriceChartItem(
            date = date,
            price = 0.0,
            progress = 0.0f,
            state = State.DUMMY
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PriceChartItem> = Creator()

        const val KEY_PRICE = "price"
        const val KEY_PROGRESS = "progress"
        const val KEY_STATE = "state"
    }
}
