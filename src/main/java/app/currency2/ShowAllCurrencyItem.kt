/*
 * Describes the fixed show-all row of the currency list, which carries no data and has a 16 dp
 * divider inset.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

class ShowAllCurrencyItem(
    override val dividerPadding: Float = 16.dp,
) : Item, WithDivider {
    companion object {
        val layoutRes = R.layout.ta_item_currency_show_all
    }

    override val viewType: Int = layoutRes

    /**
     * Any two ShowAllCurrencyItem instances are the same row with equal content.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean = item is ShowAllCurrencyItem

    override fun <T : Item> areItemsTheSame(item: T): Boolean = item is ShowAllCurrencyItem
}
