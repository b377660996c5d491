package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** Header card on top of the direct flights block; it holds no data. */
class ModalCardItem : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean = item is ModalCardItem

    override fun <T : Item> areContentsTheSame(item: T): Boolean = item is ModalCardItem

    companion object {
        val layoutRes = R.layout.ta_item_straight_flights_header
    }
}
