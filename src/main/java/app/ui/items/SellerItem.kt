/*
 * Groups one seller with its tariff rows. Rows match by seller name, not id, and their content
 * differs when the tariff list, compared element by element, or the seller id changes.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

class SellerItem(
    val sellerId: Int,
    val sellerName: String,
    val tariffs: List<Item>,
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is SellerItem && sellerName == item.sellerName

    override fun <T : Item> areContentsTheSame(item: T): Boolean =
        item is SellerItem && tariffs == item.tariffs && sellerId == item.sellerId

    companion object {
        private val layoutRes = R.layout.ta_item_seller
        fun getLayoutId() = layoutRes
    }
}
