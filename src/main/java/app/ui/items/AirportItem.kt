/*
 * A list item wrapping one AirportDTO, drawn with the already-searched-airport layout and carrying
 * a divider inset of 48 dp by default. Two AirportItems count as the same row when their airport
 * ids match, and as unchanged when the airports are equal and share a code.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.getDp

internal class AirportItem(val airport: AirportDTO, override val dividerPadding: Float = getDp(48)) :
    Item, WithDivider {

    companion object {
        val layoutId = R.layout.ta_item_already_searched_airport
    }

    override val viewType: Int = layoutId

    override fun <T : Item> areContentsTheSame(item: T): Boolean = when (item) {
        !is AirportItem -> false
        else -> airport == item.airport && airport.code == item.airport.code
    }

    override fun <T : Item> getChangePayload(item: T): Any? {
        return super.getChangePayload(item)
    }

    override fun <T : Item> areItemsTheSame(item: T): Boolean = when (item) {
        !is AirportItem -> false
        else -> airport.id == item.airport.id
    }
}
