/*
 * Models the sort and filter header row. A new sorting value counts as a different item, while
 * flipping the per-person price toggle is a content change on the same row.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.ui.base.Item

internal class SortFilterItem(
    val sorting: SearchResultsSorting,
    val showPricePerPerson: Boolean
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T) =
        item is SortFilterItem && sorting == item.sorting


    override fun <T : Item> areContentsTheSame(item: T) =
        item is SortFilterItem && showPricePerPerson == item.showPricePerPerson

    companion object {
        private val layoutRes = R.layout.ta_item_sort_filter
        fun getLayoutId() = layoutRes
    }
}
