package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** Closing edge of the direct flights block when there is no "show more" footer; no data. */
class FlightsDividerItem : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean = item is FlightsDividerItem

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item is FlightsDividerItem

    companion object {
        val layoutRes = R.layout.ta_item_straight_flight_last
    }
}
