package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** Footer of the direct flights block; isExpanded picks the "show less" label over "show more". */
data class ShowMoreItem(val isExpanded: Boolean) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean = item is ShowMoreItem

    override fun <T : Item> areContentsTheSame(item: T): Boolean =
        item is ShowMoreItem && isExpanded == item.isExpanded

    companion object {
        val layoutRes = R.layout.ta_item_straight_flights_show_more
    }
}
