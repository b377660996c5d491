/*
 * A list item for one StraightFlightTimes entry. Rows are matched by the date of their flight
 * times, and a matched row counts as changed when its selected value differs, so a change of
 * selection on the same date shows up as a content change of that row.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.StraightFlightTimes
import com.welvono.sdk.internal.ui.base.Item

class FlightTimeItem(val flightTimes: StraightFlightTimes) : Item {

    companion object {
        val layoutId = R.layout.ta_item_ticket_card_fligh_time
    }

    override val viewType: Int = layoutId

    override fun <T : Item> areContentsTheSame(item: T): Boolean = when (item) {
        !is FlightTimeItem -> false
        else -> flightTimes.selected == item.flightTimes.selected
    }

    override fun <T : Item> getChangePayload(item: T): Any? {
        return super.getChangePayload(item)
    }

    override fun <T : Item> areItemsTheSame(item: T): Boolean = when (item) {
        !is FlightTimeItem -> false
        else -> flightTimes.date == item.flightTimes.date
    }
}
