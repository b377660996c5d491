/*
 * Blank row with a size that defaults to 56 when none is given; any two spacers are the same item
 * and differ in contents only by size, so a new size updates the row in place.
 */
package app.item

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class SpacerItem(
    val size: Int = 56
) : Item {
    override val viewType = layoutRes

    override fun <T : Item> areItemsTheSame(other: T) = other is SpacerItem
    override fun <T : Item> areContentsTheSame(other: T) = (other is SpacerItem)
            && (size == other.size)

    override fun <T : Item> getChangePayload(other: T) = super.getChangePayload(other)

    companion object {
        @JvmStatic
        val layoutRes = R.layout.ta_item_spacer

        /** The list builders name the height spaceHeight. */
        operator fun invoke(spaceHeight: Int): SpacerItem = SpacerItem(size = spaceHeight)
    }
}
