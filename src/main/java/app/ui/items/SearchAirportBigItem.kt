/*
 * A list item for one airport in search results, with highlight and compact flags and a divider
 * inset of 48 dp by default. It matches rows by airport id and treats a matched row as unchanged
 * when the airports are equal and their codes match; neither flag takes part in either check.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.getDp

internal class SearchAirportBigItem(
    val airport: AirportDTO,
    val isHighlighted: Boolean = false,
    val isCompact: Boolean = false,
    override val dividerPadding: Float = getDp(48)
) : Item, WithDivider {

    /** A city row (the airport search builds it with isCity); cities show the compact icon. */
    constructor(airport: AirportDTO, isHighlighted: Boolean = false, isCity: Boolean) :
        this(airport, isHighlighted, isCompact = isCity)

    companion object {
        val layoutId = R.layout.ta_item_search_airport_big
    }

    override val viewType: Int = layoutId

    /**
     * Changing only isHighlighted or isCompact therefore does not make the row count as changed.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean = when (item) {
        !is SearchAirportBigItem -> false
        else -> airport == item.airport && airport.code == item.airport.code
    }

    override fun <T : Item> getChangePayload(item: T): Any? {
        return super.getChangePayload(item)
    }

    override fun <T : Item> areItemsTheSame(item: T): Boolean = when (item) {
        !is SearchAirportBigItem -> false
        else -> airport.id == item.airport.id
    }
}
