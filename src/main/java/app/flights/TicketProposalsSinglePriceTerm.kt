package app.flights

import com.welvono.sdk.internal.domain.flights.MinimumFareDTO
import com.welvono.sdk.internal.domain.flights.PriceDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsFlightTermDTO
import com.welvono.sdk.internal.domain.flights.TransferTermsDTO

/**
 * Single-price view of a [TicketProposalsDTO]
 * that keeps only one flight term,
 * pre-selected by minimal baggage count and then by baggage weight.
 */
data class TicketProposalsSinglePriceTerm(
    val id: String,
    val price: PriceDTO,
    val pricePerPerson: PriceDTO,
    val agentId: Int,
    val flightTerms: TicketProposalsFlightTermDTO?,
    val transferTerms: List<List<TransferTermsDTO>>,
    val unifiedPrice: PriceDTO,
    val fromMainAirline: Boolean,
    val minimumFare: MinimumFareDTO?
)
