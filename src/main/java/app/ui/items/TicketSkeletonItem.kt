/*
 * A field-free placeholder item drawn with the skeleton ticket layout.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class TicketSkeletonItem constructor(

) : Item {

    companion object {
        private val layoutId = R.layout.ta_item_ticket_card_skeleton
    }

    override val viewType: Int = layoutId

    /**
     * Returns true for any item, even one of another type, as a skeleton has no content to
     * compare.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean = true

    override fun <T : Item> getChangePayload(item: T): Any? {
        return super.getChangePayload(item)
    }

    override fun <T : Item> areItemsTheSame(item: T): Boolean = when (item) {
        is TicketSkeletonItem -> true
        else -> false
    }

}
