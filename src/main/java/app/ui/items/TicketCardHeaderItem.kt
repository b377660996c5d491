/*
 * Header data for a ticket card: the selling agent and agent list, price text, baggage option and
 * switch state, proposal id and raw price. Every header counts as the same row as any other
 * header; content equality and the change payload compare most fields but leave out agent,
 * proposalId and rawPrice.
 */
package app.ui.items

import androidx.annotation.DrawableRes
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.Agent
import com.welvono.sdk.internal.ui.base.Item

data class TicketCardHeaderItem constructor(
    val agent: Agent,
    val agents: List<Agent>,
    val price: String,
    val priceDescription: String,
    val withBaggage: Boolean,
    @DrawableRes val baggageIcon: Int,
    val baggageInfoText: String,
    val baggagePriceDiff: String,
    val baggageSwitchChecked: Boolean,
    val switchVisible: Boolean,
    val proposalId: String,
    val forScreenShot: Boolean,
    val rawPrice: Double
) : Item {

    companion object {
        private val layoutId = R.layout.ta_item_ticket_card_header
    }

    override val viewType: Int = layoutId

    /**
     * Includes baggageSwitchChecked, so flipping only the switch makes the contents differ.
     */
    override fun <T : Item> areContentsTheSame(item: T): Boolean = when (item) {
        !is TicketCardHeaderItem -> false
        else -> {
            agents == item.agents
                    && price == item.price
                    && priceDescription == item.priceDescription
                    && withBaggage == item.withBaggage
                    && baggageIcon == item.baggageIcon
                    && baggageInfoText == item.baggageInfoText
                    && baggagePriceDiff == item.baggagePriceDiff
                    && baggageSwitchChecked == item.baggageSwitchChecked
                    && switchVisible == item.switchVisible
                    && forScreenShot == item.forScreenShot
        }
    }

    /**
     * Returns a Boolean: true when every compared field except baggageSwitchChecked matches. For
     * example, two headers that differ only in the switch give false from areContentsTheSame but
     * true here, which marks a switch-only change; a differing price gives false.
     */
    override fun <T : Item> getChangePayload(item: T): Any {
        if(item is TicketCardHeaderItem){
            return  (agents == item.agents
                    && price == item.price
                    && priceDescription == item.priceDescription
                    && withBaggage == item.withBaggage
                    && baggageIcon == item.baggageIcon
                    && baggageInfoText == item.baggageInfoText
                    && baggagePriceDiff == item.baggagePriceDiff
                    && switchVisible == item.switchVisible
                    && forScreenShot == item.forScreenShot)
        }
        // Any other item type yields false.
        return false
    }

    override fun <T : Item> areItemsTheSame(item: T): Boolean = when (item) {
        !is TicketCardHeaderItem -> false
        else -> true
    }



}
