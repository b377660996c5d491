/*
 * Row holding an Int slot index, slot key and payload version, with its layout id as view type.
 * Contents compare payloadVersion alone, so two rows for the same slot count as unchanged unless
 * the version differs.
 */
package app.item

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/**
 * Items match by [slotIndex] and [slotKey]; contents are compared by [payloadVersion].
 */
class ZeroDataItem(
    val slotIndex: Int,
    val slotKey: Int,
    val payloadVersion: Int
) : Item {
    override val viewType = layoutRes

    override fun <T : Item> areItemsTheSame(other: T) = (other is ZeroDataItem)
            && (slotKey == other.slotKey)
            && (slotIndex == other.slotIndex)

    override fun <T : Item> areContentsTheSame(other: T) = (other is ZeroDataItem)
            && (payloadVersion == other.payloadVersion)

    override fun <T : Item> getChangePayload(other: T) = super.getChangePayload(other)

    companion object {
        @JvmStatic
        val layoutRes = R.layout.ta_item_zero_data
    }
}
