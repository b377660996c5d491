/*
 * Placeholder row for a search result; every instance matches every other in both item and
 * contents checks, and its view type is its layout id.
 */
package app.item

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class SearchSkeletonItem : Item {
    override val viewType = layoutRes

    override fun <T : Item> areItemsTheSame(other: T) = other is SearchSkeletonItem
    override fun <T : Item> areContentsTheSame(other: T) = other is SearchSkeletonItem

    override fun <T : Item> getChangePayload(other: T) = super.getChangePayload(other)

    companion object {
        @JvmStatic
        val layoutRes = R.layout.ta_item_search_result_skeleton
    }
}
