package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/**
 * A filter row with a check box (an agent or an alliance): value is what the filter keeps, title
 * is what the row shows.
 */
data class CheckboxItem(
    val value: String,
    val title: String,
    val isChecked: Boolean,
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is CheckboxItem && value == item.value

    override fun <T : Item> areContentsTheSame(item: T): Boolean =
        item is CheckboxItem && title == item.title && isChecked == item.isChecked

    companion object {
        val layoutRes = R.layout.ta_item_checkbox
        val viewType get() = layoutRes
        fun create(): Int = layoutRes
    }
}
