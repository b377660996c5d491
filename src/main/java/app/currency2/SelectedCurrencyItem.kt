/*
 * List item holding an optional currency for a diffing adapter. Item identity comes from the
 * currency code, content from five display fields, and the view type is the layout id held in the
 * companion.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

class SelectedCurrencyItem(
    val currency: CurrencyDTO?,
    override val dividerPadding: Float = 0.dp,
) : Item, WithDivider {

    override val viewType: Int = layoutRes

    /**
     * If both items have a null currency, or both currencies lack a code, they count as the same
     * item, because null equals null.
     */
    override fun <T : Item> areItemsTheSame(item: T): Boolean {
        return item is SelectedCurrencyItem && currency?.code == item.currency?.code
    }

    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return item is SelectedCurrencyItem &&
                currency?.name == item.currency?.name &&
                currency?.sign == item.currency?.sign &&
                currency?.format == item.currency?.format &&
                currency?.popular == item.currency?.popular &&
                currency?.abbreviation == item.currency?.abbreviation
    }

    companion object {

        val layoutRes = R.layout.ta_item_selected_currency
    }
}
