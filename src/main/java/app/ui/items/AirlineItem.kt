package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** An airline row of the airlines filter: code for the filter, name and logo for the row. */
data class AirlineItem(
    val code: String,
    val name: String,
    val logoUrl: String?,
    val isChecked: Boolean,
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is AirlineItem && code == item.code

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item == this

    companion object {
        val layoutRes = R.layout.ta_item_airline
        val viewType get() = layoutRes
        fun create(): Int = layoutRes
    }
}
