/*
 * Row for an Appodeal banner; any two instances count as the same item with equal contents, and
 * the row's view type is its layout id.
 */
package app.item

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class AppodealBannerItem : Item {
    override val viewType = layoutRes

    override fun <T : Item> areItemsTheSame(other: T) = other is AppodealBannerItem
    override fun <T : Item> areContentsTheSame(other: T) = other is AppodealBannerItem

    override fun <T : Item> getChangePayload(other: T) = super.getChangePayload(other)

    companion object {

        @JvmStatic
        val layoutRes = R.layout.ta_item_appodeal_banner
    }
}
