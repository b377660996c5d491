/*
 * Search heading row: any two titles count as one item, so a changed text is a content change on
 * that row rather than a remove and insert.
 */
package app.item

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class SearchTitleItem(
    val text: String
) : Item {
    override val viewType = layoutRes

    override fun <T : Item> areItemsTheSame(other: T) = other is SearchTitleItem
    override fun <T : Item> areContentsTheSame(other: T) = (other is SearchTitleItem)
            && (text == other.text)

    override fun <T : Item> getChangePayload(other: T) = super.getChangePayload(other)

    companion object {
        @JvmStatic
        val layoutRes = R.layout.ta_item_search_title
    }
}
