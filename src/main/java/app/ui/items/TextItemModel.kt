/*
 * A filter list title row whose identity and content are both the characters of its text, so two
 * titles with equal text but different spans compare as the same, unchanged item.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/** A section title of a filter list. */
data class TextItemModel(val text: CharSequence) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is TextItemModel && text.toString() == item.text.toString()

    override fun <T : Item> areContentsTheSame(item: T): Boolean = areItemsTheSame(item)

    companion object {
        val layoutRes = R.layout.ta_item_filter_title
        fun create(): Int = layoutRes
    }
}
