/*
 * Wraps a CurrencyDTO and its checked state as one list row with a 16 dp divider inset.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

/**
 * As a data class, equals compares currency, isChecked and dividerPadding, but the diff checks
 * below do not use it.
 */
data class CurrencyItem(
    val currency: CurrencyDTO,
    val isChecked: Boolean,
    override val dividerPadding: Float = 16.dp,
) : Item, WithDivider {
    companion object {
        val layoutRes = R.layout.ta_item_currency
    }

    override val viewType: Int = layoutRes

    /**
     * Both checks return false, so every CurrencyItem looks like a new row on each diff.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean = false

    override fun <T : Item> areItemsTheSame(item: T): Boolean = false
}
