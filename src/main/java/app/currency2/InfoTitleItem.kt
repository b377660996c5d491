/*
 * Describes an info section title row built from a string resource id, with its own paddings and
 * no divider.
 */
package app.currency2

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class InfoTitleItem(
    val titleRes: Int,
    val horizontalPadding: Int = 16,
    val paddingTop: Int = 12,
    val paddingBottom: Int = 12,
) : Item {

    companion object {
        val layoutRes = R.layout.ta_item_info_title
    }

    override val viewType: Int = layoutRes

    /**
     * Any two InfoTitleItem instances count as the same row, so two titles in one list cannot be
     * told apart by identity.
     */
    override fun <T : Item> areItemsTheSame(item: T): Boolean {
        return if (item is InfoTitleItem) {
            true
        } else false
    }

    /**
     * Only titleRes decides content equality; changed paddings alone do not mark the row as
     * changed.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean {
        return if (item is InfoTitleItem) {
            titleRes == item.titleRes
        } else false
    }
}
