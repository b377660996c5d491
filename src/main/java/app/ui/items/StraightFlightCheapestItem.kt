/*
 * Models the cheapest-flight row of search results, keyed by flightId. It holds prices as display
 * strings, carrier icons and names, the transfer count and an optional error message.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

data class StraightFlightCheapestItem(
    val flightId: String,
    val price: String,
    val pricePerPerson: String,
    val icons: List<String>,
    val carriers: List<String>,
    val transferCount: Int,
    val showPricePerPerson: Boolean,
    val exceptionMessage: String?,
    val departDate: String? = null,
) : Item {

    /** The row delegate reads the ticket id as `id`. */
    val id: String get() = flightId

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T) =
        item is StraightFlightCheapestItem &&
            flightId == item.flightId

    /**
     * Lists are compared element by element, so a reordered icons or carriers list counts as
     * changed content.
     */
    override fun <T : Item> areContentsTheSame(item: T) =
        item is StraightFlightCheapestItem &&
            (price == item.price && showPricePerPerson == item.showPricePerPerson &&
                icons == item.icons && carriers == item.carriers &&
                transferCount == item.transferCount && showPricePerPerson == item.showPricePerPerson &&
                exceptionMessage == item.exceptionMessage)

    /**
     * Replaces the data class default and leaves departDate out of the printed text.
     */
    override fun toString(): String {
        return "StraightFlightCheapestItem(id=$flightId, price=$price, pricePerPerson=$pricePerPerson, icons=$icons, carriers=$carriers, transferCount=$transferCount, showPricePerPerson=$showPricePerPerson, exceptionMessage=$exceptionMessage)"
    }

    companion object {
        private val layoutRes = R.layout.ta_item_straight_flight_cheapest
    }
}
