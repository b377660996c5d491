/*
 * Reduces each ticket proposal to one flight term. Only terms with baggage info are considered:
 * the fewest pieces win, then among ties a term with unknown weight, and otherwise the lightest.
 * All other fields are copied unchanged.
 */
package app.flights

import com.welvono.sdk.internal.domain.flights.BaggageDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsFlightTermDTO

fun List<TicketProposalsDTO>.toSinglePriceTerms(): List<TicketProposalsSinglePriceTerm> =
    map { it.toSinglePriceTerm() }

fun TicketProposalsDTO.toSinglePriceTerm(): TicketProposalsSinglePriceTerm {
    // Keeps only terms whose baggage is non-null, so the !! calls below cannot fail. The map keys
    // are dropped.
    val flightTermsOnlyWithBaggageInfo = flightTerms
        .entries.filter { it.value.baggage != null }
        .associate { it.key to it.value }
        .values.toList()

    val flightTermsWithMinimalBaggageCount =
        if (flightTermsOnlyWithBaggageInfo.isEmpty()) null
        else {
            // first stage find min baggage count
            val minBaggageCount = flightTermsOnlyWithBaggageInfo
                .minOf { it.baggage!!.count }

            // filter flightTermsOnlyWithBaggageInfo
            // to contain only with minBaggageCount
            val flightTermsWithMinimalBaggageCount =
                flightTermsOnlyWithBaggageInfo.filter { it.baggage!!.count == minBaggageCount }

            // Example: counts 1, 1 and 2, with the two 1-piece terms weighing 20 and null. Both
            // 1-piece terms tie, and the null-weight one wins.
            if (flightTermsWithMinimalBaggageCount.size > 1) {
                // second stage find null weight or minimal weight
                val flightTermsWithNullWeight =
                    flightTermsWithMinimalBaggageCount.filter { it.baggage!!.weight == null }

                // With no null weights, every tied term has a weight. minBy picks the lowest and
                // returns the first term on equal weights.
                if (flightTermsWithNullWeight.isEmpty()) {
                    flightTermsWithMinimalBaggageCount
                        .filter { it.baggage!!.weight != null }
                        .minBy { it.baggage!!.weight!! }
                } else {
                    // If several null-weight terms tie, the first one in map order is taken.
                    flightTermsWithNullWeight.firstOrNull()
                }
            } else {
                flightTermsWithMinimalBaggageCount.firstOrNull()
            }
        }


    // flightTerms is null when no term had baggage info, including when the map is empty.
    return TicketProposalsSinglePriceTerm(
        id = id,
        price = price,
        pricePerPerson = pricePerPerson,
        agentId = agentId,
        flightTerms = flightTermsWithMinimalBaggageCount,
        transferTerms = transferTerms,
        unifiedPrice = unifiedPrice,
        fromMainAirline = fromMainAirline,
        minimumFare = minimumFare
    )
}

fun BaggageDTO.hasAllDimensions(): Boolean {
    return length != null && width != null && height != null
}

/**
 * Missing baggage or a missing dimension counts as 0. For example, height 40, length null and
 * width 20 sum to 60.
 */
fun BaggageDTO?.totalDimensions() =
    (this?.height ?: 0)
        .plus(this?.length ?: 0).plus(this?.width ?: 0)
