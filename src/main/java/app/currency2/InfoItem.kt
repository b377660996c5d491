/*
 * Describes an icon-and-value info row keyed by itemKey with a 16 dp divider inset; the diff
 * checks match rows by key, then compare the two resource ids.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp

class InfoItem(
    val itemKey: Int,
    val iconRes: Int,
    val valueRes: Int,
    override val dividerPadding: Float = 16.dp,
) : Item, WithDivider {

    companion object {
        val layoutRes = R.layout.ta_item_info
    }

    override val viewType: Int = layoutRes

    /**
     * Example: keys 3 and 3 are the same row, while keys 3 and 4 are different rows whatever their
     * icons.
     */
    override fun <T : Item> areItemsTheSame(item: T): Boolean {
        return if (item is InfoItem) {
            itemKey == item.itemKey
        } else false
    }

    /**
     * Only iconRes and valueRes are compared, so a change in dividerPadding alone does not mark
     * the content as changed.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return if (item is InfoItem) {
            iconRes == item.iconRes && valueRes == item.valueRes
        } else false
    }
}
