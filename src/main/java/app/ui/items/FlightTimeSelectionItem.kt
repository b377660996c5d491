/*
 * A list item holding a whole list of StraightFlightTimes under one selection layout.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.StraightFlightTimes
import com.welvono.sdk.internal.ui.base.Item

class FlightTimeSelectionItem(val flightTimesList: List<StraightFlightTimes>) : Item {

    companion object {
        val layoutId = R.layout.ta_item_ticket_card_fligh_time_selection
    }

    override val viewType: Int = layoutId

    override fun <T : Item> areContentsTheSame(item: T): Boolean = when (item) {
        !is FlightTimeSelectionItem -> false
        else -> flightTimesList == item.flightTimesList
    }

    override fun <T : Item> getChangePayload(item: T): Any? {
        return super.getChangePayload(item)
    }

    override fun <T : Item> areItemsTheSame(item: T): Boolean = when (item) {
        // Any two instances count as the same row, so only the list comparison in
        // areContentsTheSame tells them apart; List equality compares the elements one by one, in
        // order.
        !is FlightTimeSelectionItem -> false
        else -> true
    }
}
