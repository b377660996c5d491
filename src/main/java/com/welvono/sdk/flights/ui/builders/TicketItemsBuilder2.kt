/*
 * Turns a tickets response into seller rows for a list UI, one SellerItem per agent with one
 * SellerTariffItem per proposal of that agent. buildTicketItems groups proposals by agent,
 * optionally keeping only those with checked baggage, and resolves each agent's label.
 * buildTicketItem splits a proposal's flight terms into departure and return legs by segment id,
 * formats the price from preferences and builds a BaggageInfo per leg. buildBaggageInfo summarises
 * a leg by its most restrictive allowance, with the comparators breaking handbag ties by weight
 * and then total dimensions.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import app.flights.hasAllDimensions
import app.flights.totalDimensions
import app.ui.items.SellerItem
import app.ui.items.SellerTariffItem
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.flights.ui.viewmodels.CurrencyProvider
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.AgentsDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsFlightTermDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.CompactNumberFormatter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Reads the selected language and price display mode from prefs on every build, and reads
 * stringProvider's current value each time, so changes apply on the next call.
 */
internal class TicketItemsBuilder2(
    private val context: Context,
    private val prefs: CommonPreferences,
    @DefaultValueQualifier private val stringProvider: MutableStateFlow<String>
) {

    /**
     * Sellers appear in the order their agentId first occurs in data.proposals, since groupBy
     * keeps first-seen key order; an empty proposal list yields an empty result.
     */
    fun buildTicketItems(
        data: TicketsDTO,
        responseAgentsMap: Map<String, AgentsDTO>,
        departureSegments: List<Int>,
        returnSegments: List<Int>,
        free: Boolean
    ): List<Item> {

        val resultItems = mutableListOf<Item>()

        // Keeps proposals whose every flight term has at least one piece of baggage
        val proposals = if (free) {
            // A proposal with no flight terms passes all() vacuously and is kept.
            data.proposals.filter { tp ->
                tp.flightTerms.values.all { term ->
                    term.baggage != null && term.baggage!!.count > 0
                }
            }.groupBy { it.agentId }
        } else {
            data.proposals.groupBy { it.agentId }
        }

        // Each agentId must match the id of some agent in responseAgentsMap, or first() throws
        // NoSuchElementException.
        proposals.forEach { (agentId, ticketProposalList) ->
            val agent = responseAgentsMap.filter { entry ->
                entry.value.id == agentId
            }.values.first()

            // stringProvider's value is handed over as the allValue argument alongside the
            // selected language list.
            val agentLabel = AgentLabelFormatter.formatAgentLabel(
                agentLabel = agent.label,
                languageList = prefs.selectedLanguage,
                allValue = stringProvider.value
            )

            // Proposal order within a seller is kept as in the response.
            val sellerTariffItems = ticketProposalList
                .map {
                    buildTicketItem(
                        departureSegments = departureSegments,
                        returnSegments = returnSegments,
                        proposal = it
                    )
                }

            resultItems.add(
                SellerItem(
                    sellerId = agentId,
                    sellerName = agentLabel,
                    tariffs = sellerTariffItems
                )
            )
        }

        return resultItems
    }

    /**
     * The segment id lists decide which of the proposal's flight terms count as departure and
     * which as return; a term whose id is in neither list is dropped.
     */
    private fun buildTicketItem(
        departureSegments: List<Int>,
        returnSegments: List<Int>,
        proposal: TicketProposalsDTO,
    ): Item {
        val selectedDepartureSegments = selectFlightTerms(
            segmentids = departureSegments,
            allFlightTerms = proposal.flightTerms
        )
        val selectedReturnSegments = selectFlightTerms(
            segmentids = returnSegments,
            allFlightTerms = proposal.flightTerms
        )

        // Departure info is always built, even from an empty list, in which case all three strings
        // are empty.
        val baggageInfo = buildBaggageInfo(context, selectedDepartureSegments)

        // Second BaggageInfo built from the return terms, null when none were selected, for
        // example on a one-way search.
        val handbagInfo = if (selectedReturnSegments.isNotEmpty()) {
            buildBaggageInfo(context, selectedReturnSegments)
        } else null

        // When the display mode equals SINGLE's id the per-person price is shown, otherwise the
        // total price; both are formatted whole and followed by the current currency sign.
        val priceString = if (prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) {
            CompactNumberFormatter.formatWhole(proposal.pricePerPerson.value) + " " + CurrencyProvider.currentCurrency()?.sign
        } else {
            CompactNumberFormatter.formatWhole(proposal.price.value) + " " + CurrencyProvider.currentCurrency()?.sign
        }

        return SellerTariffItem(
            tariffName = proposal.id,
            departTerms = selectedDepartureSegments,
            returnTerms = selectedReturnSegments,
            primaryOption = baggageInfo,
            secondaryOption = handbagInfo,
            signature = priceString
        )
    }

    /**
     * Returns a new list of the values whose key is listed in segmentids.
     */
    private fun selectFlightTerms(
        segmentids: List<Int>,
        allFlightTerms: Map<String, TicketProposalsFlightTermDTO>
    ): List<TicketProposalsFlightTermDTO> {
        return allFlightTerms.filter {
            // Keys are parsed as Int to compare with segment ids, so a non-numeric key makes toInt
            // throw; the result follows the map's iteration order, not segmentids.
            segmentids.contains(it.key.toInt())
        }.values.map { it }
    }

    /**
     * Baggage and handbags are reduced the same way: the fewest pieces win, and among those a term
     * with unknown weight is preferred, else the lightest.
     */
    private fun buildBaggageInfo(
        context: Context,
        flightTerms: List<TicketProposalsFlightTermDTO>,
    ): BaggageInfo {
        val baggageText: String
        val handbagText: String
        val handbagDimensionsText: String

        // One term with no baggage data blanks the whole leg's baggage text.
        val segmentsWithNullBaggage = flightTerms.filter { it.baggage == null }
        // Обработка багажа
        if (flightTerms.isEmpty() || segmentsWithNullBaggage.isNotEmpty()) {
            baggageText = ""
        } else {
            // Safe to dereference here because the branch above excluded empty lists and null
            // baggage.
            val minCount = flightTerms.minOf { it.baggage!!.count }
            // A zero minimum means some segment allows no checked bag, so no text is shown.
            if (minCount != 0) {
                val segmentsWithMinCount = flightTerms.filter { it.baggage!!.count == minCount }
                // Unknown weight is treated as most restrictive. E.g. counts 1, 2, 1 with weights
                // 23, 10, null give min count 1, candidates are the first and third, and the third
                // wins with no weight.
                val maybeLast = segmentsWithMinCount
                    .filter { it.baggage!!.weight == null }
                // The else branch runs only when every candidate has a weight, so weight!! holds
                // there.
                val result = if (maybeLast.isNotEmpty())
                    maybeLast.first().baggage
                else
                    segmentsWithMinCount.minBy { it.baggage!!.weight!! }.baggage
                // The count selects the plural form and is also passed as the first format
                // argument.
                baggageText =
                    if (result?.weight != null)
                        context.resources.getQuantityString(
                            R.plurals.ta_seller_baggage_with_weight_text,
                            result.count,
                            result.count.toString(),
                            result.weight.toString()
                        )
                    else
                        context.resources.getQuantityString(
                            R.plurals.ta_seller_baggage_without_weight_text,
                            result!!.count,
                            result.count.toString()
                        )
            } else {
                baggageText = ""
            }
        }

        // Same reduction as baggage, but the chosen handbag also supplies the dimensions string.
        val segmentsWithNullHandbags = flightTerms.filter { it.handbags == null }
        // Обработка ручной клади
        if (flightTerms.isEmpty() || segmentsWithNullHandbags.isNotEmpty()) {
            handbagText = ""
            handbagDimensionsText = ""
        } else {
            val minCount = flightTerms.minOf { it.handbags!!.count }
            if (minCount != 0) {
                val segmentsWithMinCount = flightTerms.filter { it.handbags!!.count == minCount }
                val maybeLast = segmentsWithMinCount
                    .filter { it.handbags!!.weight == null }
                val result = if (maybeLast.isNotEmpty()) {
                    maybeLast.first().handbags
                } else {
                    // Reached only when every min-count term has a weight; the lightest comes
                    // first, and equal weights fall to the smaller totalDimensions(), e.g. 8 and 8
                    // with totals 115 and 100 pick the 100 one.
                    segmentsWithMinCount.sortedWith(HandbagTieBreakComparator(HandbagWeightComparator()))
                        .first().handbags
                }
                handbagText =
                    if (result?.weight != null)
                        context.resources.getQuantityString(
                            R.plurals.ta_seller_handbag_with_weight_text,
                            result.count,
                            result.count.toString(),
                            result.weight.toString(),
                        )
                    else
                        context.resources.getQuantityString(
                            R.plurals.ta_seller_handbag_without_weight_text,
                            result!!.count,
                            result.count.toString(),
                        )
                // Dimensions are shown only if result.hasAllDimensions() is true, formatted as
                // length, width and height; otherwise empty.
                handbagDimensionsText =
                    if (result!!.hasAllDimensions())
                        context.getString(
                            R.string.ta_seller_handbag_dimensions,
                            result.length,
                            result.width,
                            result.height
                        )
                    else
                        ""
            } else {
                handbagText = ""
                handbagDimensionsText = ""
            }
        }

        // Arguments are positional and must stay in baggage, handbag, dimensions order.
        return BaggageInfo(
            baggageText,
            handbagText,
            handbagDimensionsText
        )
    }

    /**
     * Decorator that defers to the wrapped comparator and only on a tie compares handbag
     * totalDimensions(); compareValues orders a null before any value.
     */
    private class HandbagTieBreakComparator(
        private val comparator: Comparator<TicketProposalsFlightTermDTO>,
    ) : Comparator<TicketProposalsFlightTermDTO> {
        override fun compare(
            p0: TicketProposalsFlightTermDTO,
            p1: TicketProposalsFlightTermDTO
        ): Int {
            // First compare by weight
            val weightCompare = comparator.compare(p0, p1)
            // A nonzero result from the wrapped comparator is returned unchanged, so dimensions
            // never override weight.
            if (weightCompare != 0) return weightCompare

            // If weights are equal, compare total dimensions
            return compareValues(p0.handbags?.totalDimensions(), p1.handbags?.totalDimensions())
        }
    }

    /**
     * Orders by handbag weight, with a missing handbag or weight sorting before any known weight.
     */
    private class HandbagWeightComparator :
        Comparator<TicketProposalsFlightTermDTO> {
        override fun compare(
            p0: TicketProposalsFlightTermDTO,
            p1: TicketProposalsFlightTermDTO
        ): Int = compareValues(p0.handbags?.weight, p1.handbags?.weight)
    }
}
