/*
 * Wraps one airport as a small search row with a divider. Rows match by airport id and redraw when
 * the airport object or its code differs.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.getDp

class SearchAirportSmallItem(
    val airport: AirportDTO,
    override val dividerPadding: Float = getDp(48)
) : Item, WithDivider {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T) =
        item is SearchAirportSmallItem &&
                airport.id == item.airport.id

    override fun <T : Item> areContentsTheSame(item: T) =
        item is SearchAirportSmallItem &&
                (airport == item.airport && airport.code == item.airport.code)

    companion object {
        private val layoutRes = R.layout.ta_item_search_airport_small
        fun getLayoutId() = layoutRes
    }
}
