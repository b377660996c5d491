/*
 * Marks the closing row of search results. Any two instances match in both identity and content,
 * so this row is never redrawn for a content change.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class SearchResultsLastItem : Item {

    override val viewType: Int
        get() = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is SearchResultsLastItem

    override fun <T : Item> areContentsTheSame(item: T): Boolean =
        item is SearchResultsLastItem

    companion object {
        private val layoutRes = R.layout.ta_item_search_results_last_item
    }
}
