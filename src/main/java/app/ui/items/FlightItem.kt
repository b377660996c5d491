package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item

/**
 * A saved search of the favourites. isSelected is false for a search whose dates have passed: the
 * row is greyed and a tap on it does not start the search.
 */
data class FlightItem(
    val ticketsInfo: TicketsInfo,
    val isSelected: Boolean = true,
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is FlightItem && ticketsInfo == item.ticketsInfo

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item == this

    companion object {
        val layoutRes = R.layout.ta_item_favorite_flight
        val type get() = layoutRes
    }
}
