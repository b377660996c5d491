/*
 * Describes one selectable price option, identified by optionId, with a 16 dp divider inset.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

class PriceSelectionItem(
    val optionId: Int,
    val price: Int,
    val isSelected: Boolean,
    override val dividerPadding: Float = 16.dp,
) : Item, WithDivider {

    companion object {
        val layoutRes = R.layout.ta_item_price_display_selection
    }

    override val viewType: Int = layoutRes

    /**
     * Rows match by optionId alone, so reordering the options keeps each row's identity.
     */
    override fun <T : Item> areItemsTheSame(item: T): Boolean {
        return if (item is PriceSelectionItem) {
            optionId == item.optionId
        } else false
    }

    /**
     * Content changes when the price or the selection changes; for example option 2 going from
     * isSelected false to true stays the same item but with new content.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return if (item is PriceSelectionItem) {
            price == item.price && isSelected == item.isSelected
        } else false
    }
}
