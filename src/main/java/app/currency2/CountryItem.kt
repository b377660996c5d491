/*
 * Holds a country code, name and checked state for one list row with a 16 dp divider inset.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

class CountryItem(
    val code: String,
    val name: String,
    val isChecked: Boolean,
    override val dividerPadding: Float = 16.dp,
) : Item, WithDivider {
    companion object {
        val layoutRes = R.layout.ta_item_country
    }

    override val viewType: Int = layoutRes

    /**
     * Both checks return false, so whenever they drive a list diff every CountryItem looks new,
     * even when code, name and isChecked are all equal.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean = false

    override fun <T : Item> areItemsTheSame(item: T): Boolean = false
}
