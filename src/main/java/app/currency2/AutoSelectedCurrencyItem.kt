/*
 * Describes one list row with a zero-inset divider; any two AutoSelectedCurrencyItem instances
 * count as the same row with unchanged content.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

class AutoSelectedCurrencyItem(
    override val dividerPadding: Float = 0.dp
) : Item, WithDivider {
    companion object {
        val layoutRes = R.layout.ta_item_currency_auto_selected
    }

    /**
     * viewType reuses the layout resource id, so each row class gets its own type as long as the
     * layouts differ.
     */
    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean = item is AutoSelectedCurrencyItem
    override fun <T : Item> areContentsTheSame(item: T): Boolean = item is AutoSelectedCurrencyItem
}
