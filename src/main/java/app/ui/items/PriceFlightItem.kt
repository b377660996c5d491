package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.StraightFlightsInfo
import com.welvono.sdk.internal.ui.base.Item

/**
 * A direct-flight row of the results (price, airlines, departure/return times). showDivider is off
 * for the last row of the block.
 */
data class PriceFlightItem(
    val info: StraightFlightsInfo,
    val showDivider: Boolean,
) : Item {

    /** The delegate reads the flight as `flight`, the builder writes it as `info`. */
    val flight: StraightFlightsInfo get() = info

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is PriceFlightItem && info.id == item.info.id

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item == this

    companion object {
        val layoutRes = R.layout.ta_item_straight_flight
    }
}
