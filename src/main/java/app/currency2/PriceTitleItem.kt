/*
 * Describes the title row of the price display list, built from a string resource id.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class PriceTitleItem(
    val titleRes: Int,
) : Item {

    companion object {
        val layoutRes = R.layout.ta_item_price_display_title
    }

    override val viewType: Int = layoutRes

    /**
     * Every PriceTitleItem is the same row; only a different titleRes marks its content as
     * changed.
     */
    override fun <T : Item> areItemsTheSame(item: T): Boolean {
        return if (item is PriceTitleItem) {
            true
        } else false
    }

    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return if (item is PriceTitleItem) {
            titleRes == item.titleRes
        } else false
    }
}
