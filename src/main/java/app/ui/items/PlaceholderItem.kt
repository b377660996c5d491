package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** The loading row of the ticket card (a ticket skeleton); it holds no data. */
class PlaceholderItem : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean = item is PlaceholderItem

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item is PlaceholderItem

    companion object {
        val layoutRes = R.layout.ta_item_ticket_skeleton
        val viewType get() = layoutRes
    }
}
