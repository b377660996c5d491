package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** The "select all" row of a filter list; isChecked is on when every entry is selected. */
data class ToggleItemModel(val isChecked: Boolean) : Item {

    override val viewType: Int = layoutRes

    /** There is one such row per list. */
    override fun <T : Item> areItemsTheSame(item: T): Boolean = item is ToggleItemModel

    override fun <T : Item> areContentsTheSame(item: T): Boolean =
        item is ToggleItemModel && isChecked == item.isChecked

    companion object {
        val layoutRes = R.layout.ta_item_filter_toggle
        val type get() = layoutRes
        fun create(): Int = layoutRes
    }
}
