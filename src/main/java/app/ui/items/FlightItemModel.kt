package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/**
 * An airport row of the airports filters. origin is the airport code; the two flags say which list
 * it belongs to (arrival/departure side and outbound/return direction, or transfer flags) and go
 * back unchanged with the checked state.
 */
data class FlightItemModel(
    val origin: String,
    val destination: Boolean,
    val departureDate: Boolean,
    val title: CharSequence,
    val subtitle: CharSequence,
    val isChecked: Boolean,
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is FlightItemModel && origin == item.origin && destination == item.destination &&
            departureDate == item.departureDate

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item == this

    companion object {
        val layoutRes = R.layout.ta_item_filter_airport
        val type get() = layoutRes
    }
}
