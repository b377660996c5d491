/*
 * A list item for a flight direction with its own layout; rows are matched by directionId, and a
 * matched row counts as unchanged only while its directionLabel stays equal.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class FlightDirectionItem(val directionId: String, val directionLabel: String) : Item {

    companion object {
        private val layoutId = R.layout.ta_item_ticket_card_flight_direction
    }

    override val viewType: Int = layoutId

    override fun <T : Item> areContentsTheSame(item: T): Boolean = when (item) {
        !is FlightDirectionItem -> false
        else -> directionLabel == item.directionLabel
    }

    /**
     * No payload of its own; the Item default is used.
     */
    override fun <T : Item> getChangePayload(item: T): Any? {
        return super.getChangePayload(item)
    }

    override fun <T : Item> areItemsTheSame(item: T): Boolean = when (item) {
        !is FlightDirectionItem -> false
        else -> directionId == item.directionId
    }
}
