/*
 * Holds one tariff offer as a row under a seller, with its depart and return flight terms and up
 * to two baggage options.
 */
package app.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.builders.BaggageInfo
import com.welvono.sdk.internal.domain.flights.TicketProposalsFlightTermDTO
import com.welvono.sdk.internal.ui.base.Item

class SellerTariffItem(
    val tariffName: String,
    val departTerms: List<TicketProposalsFlightTermDTO>,
    val returnTerms: List<TicketProposalsFlightTermDTO>,
    val primaryOption: BaggageInfo,
    val secondaryOption: BaggageInfo?,
    val signature: String,
) : Item {

    /** The tariff's proposal id, which the buy callback passes on as the seller id. */
    val sellerId: String get() = tariffName

    override val viewType: Int = layoutRes

    /**
     * Identity rests on both term lists, so two tariffs with equal terms count as the same row
     * even if their names differ. Content then compares the baggage options and the signature.
     */
    override fun <T : Item> areItemsTheSame(item: T): Boolean =
        item is SellerTariffItem && departTerms == item.departTerms && returnTerms == item.returnTerms

    override fun <T : Item> areContentsTheSame(item: T): Boolean =
        item is SellerTariffItem && primaryOption == item.primaryOption && secondaryOption == item.secondaryOption && signature == item.signature

    companion object {
        private val layoutRes = R.layout.ta_item_seller_tariff
        fun getLayoutId() = layoutRes
    }
}
