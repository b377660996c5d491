/*
 * Describes one flight ticket row for a list, keyed by flightId. The identity check matches
 * tickets by id, the content check compares only the departure price fields and the badge, and
 * getChangePayload reports which of those two groups differs, so a bound row can redraw just that
 * part.
 */
package app.ui.items

import android.os.Bundle
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.BadgeInfo
import com.welvono.sdk.internal.domain.flights.FlightInfo
import com.welvono.sdk.internal.ui.base.Item

data class FlightTicketItem(
    val flightId: String,
    val badge: BadgeInfo?,
    val signature: String,
    val icons: List<String>,
    val seatsAvailable: String,
    val depart: FlightInfo,
    val arrive: FlightInfo?
) : Item {

    /**
     * The layout resource id serves as the view type, so every ticket shares one row type.
     */
    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T) =
        item is FlightTicketItem &&
                flightId == item.flightId

    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return item is FlightTicketItem && (depart.showPricePerPerson == item.depart.showPricePerPerson &&
                depart.price == item.depart.price &&
                depart.pricePerPerson == item.depart.pricePerPerson &&
                badge == item.badge)
    }

    /**
     * Keys only flag what changed and their empty values carry no data. "price_per_person" flags
     * the shown price (toggle or either price changed).
     */
    override fun <T : Item> getChangePayload(item: T): Any? {
        return if (item !is FlightTicketItem) null
        else Bundle().apply {
            // Example: the price goes from "100" to "120" while the badge stays the same, so the
            // Bundle holds only "price_per_person"; when nothing differs, the result is an empty
            // Bundle rather than null.
            if (depart.showPricePerPerson != item.depart.showPricePerPerson || depart.price != item.depart.price || depart.pricePerPerson != item.depart.pricePerPerson)
                putString("price_per_person", "")

            if (badge != item.badge) putString("badge", "")
        }
    }

    override fun toString(): String {
        return "FlightTicketItem(id=$flightId, badge=$badge, signature=$signature, icons=$icons, seatsAvailable=$seatsAvailable, depart=$depart, arrive=$arrive)"
    }

    companion object {
        private val layoutRes = R.layout.ta_item_flight_ticket
    }
}
