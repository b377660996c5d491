/*
 * Builds the ordered list of UI items for one flight ticket's detail card. The list holds a header
 * with the agent, price and baggage state. After it comes the first segment: a direction row, an
 * optional departure-time picker and one item per leg. When the ticket has more than one segment,
 * the same block follows for the last segment. Legs are resolved by indexing the shared legs list
 * with each segment's flight indices, and city names are found by scanning places.cities for a
 * city whose airports contain the leg's origin or destination value. Every visible name goes
 * through AgentLabelFormatter with the selected language and the current value of the
 * default-value flow. The price display setting in prefs decides between per-person and total
 * prices in the header, the baggage difference and the schedule differences.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.flights.ui.utils.AirlineLogoUrls
import com.welvono.sdk.flights.ui.utils.TransferTexts
import com.welvono.sdk.flights.ui.viewmodels.CurrencyProvider
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.Agent
import com.welvono.sdk.internal.domain.flights.AgentsDTO
import com.welvono.sdk.internal.domain.flights.AirlineDTO
import com.welvono.sdk.internal.domain.flights.PlacesDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsFlightLegsDTO
import com.welvono.sdk.internal.domain.flights.StraightFlightTimes
import com.welvono.sdk.internal.domain.flights.TicketProposalsDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketSegmentTransferDTO
import com.welvono.sdk.internal.domain.flights.TicketSegmentsDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.TabIconIds
import com.welvono.sdk.internal.ui.utils.isEnglish
import com.welvono.sdk.internal.utils.abbreviate
import com.welvono.sdk.internal.utils.formatDayMonthWeekday
import com.welvono.sdk.internal.utils.formatDuration
import com.welvono.sdk.internal.utils.formatWhole
import com.welvono.sdk.internal.utils.reformatDateTime
import app.ui.items.FlightDirectionItem
import app.ui.items.FlightSegmentItem
import app.ui.items.FlightTimeSelectionItem
import app.ui.items.TicketCardHeaderItem
import app.flights.TicketProposalsSinglePriceTerm
import app.flights.toSinglePriceTerm
import app.flights.toSinglePriceTerms
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.LocalDateTime
import java.util.Collections
import java.util.Comparator
import java.util.Objects

/**
 * Holds no mutable state of its own, so one instance can build any number of tickets. The context
 * supplies strings and the layout direction, and prefs supplies the language and price display
 * mode. The default flow's value is read anew at every format call, so a change to it affects
 * labels built after that point.
 */
internal class CabinBuilder(
    private val context: Context,
    private val prefs: CommonPreferences,
    @param:DefaultValueQualifier private val defaultValueProvider: MutableStateFlow<String>,
) {

    /**
     * Matched by exact string equality against a transfer's tags list to decide whether the
     * airport-change and short-layover notices are shown.
     */
    companion object {
        const val AIRPORT_CHANGE_TAG = "airport_change"
        const val SHORT_LAYOVER_TAG = "short_layover"
    }

    /**
     * Adds items in a fixed order: header, first-segment direction, optional time picker with
     * isReturn false, and first-segment legs. Then, only if there are at least two segments, it
     * adds the last segment's direction, optional time picker with isReturn true, and legs. With
     * three or more segments, only the first and last are turned into items. tickets.segments must
     * not be empty, because first() throws on an empty list.
     */
    fun buildItems(
        tickets: TicketsDTO,
        scheduleResponse: TicketScheduleResponseDTO?,
        agents: Map<String, AgentsDTO>,
        isReturn: Boolean,
        legs: List<SearchResultsFlightLegsDTO>,
        places: PlacesDTO,
        airlines: Map<String, AirlineDTO>,
        forScreenShot: Boolean,
        info: TicketsInfo?,
    ): List<Item> {
        return mutableListOf<Item>().apply {
            add(buildCardHeader(tickets, agents, isReturn, forScreenShot))
            add(
                buildDirection(
                    segment = tickets.segments.first(),
                    legs = legs,
                    places = places
                )
            )
            // The time picker is added only when a schedule response was supplied, so the card has
            // no picker rows when it is null.
            if (scheduleResponse != null) {
                add(
                    buildFlightTimeSelection(
                        scheduleResponse,
                        false,
                        info,
                        tickets.segments.first(),
                        legs,
                        places
                    )
                )
            }
            addSegmentItems(
                items = this,
                segment = tickets.segments.first(),
                legs = legs,
                places = places,
                airlines = airlines,
                forScreenShot = forScreenShot
            )
            // A single-segment ticket stops here. Otherwise last() picks the final segment
            // regardless of how many lie between.
            if (tickets.segments.size > 1) {
                add(
                    buildDirection(
                        segment = tickets.segments.last(),
                        legs = legs,
                        places = places
                    )
                )
                if (scheduleResponse != null) {
                    add(
                        buildFlightTimeSelection(
                            scheduleResponse,
                            true,
                            info,
                            tickets.segments.last(),
                            legs,
                            places
                        )
                    )
                }
                addSegmentItems(
                    items = this,
                    segment = tickets.segments.last(),
                    legs = legs,
                    places = places,
                    airlines = airlines,
                    forScreenShot = forScreenShot
                )
            }
        }
    }

    /**
     * Takes the destination of the segment's final leg. It returns the name of the first city, in
     * map iteration order, whose airports list contains that value. first() throws if no city
     * lists it.
     */
    private fun destinationCityName(
        segment: TicketSegmentsDTO,
        legs: List<SearchResultsFlightLegsDTO>,
        places: PlacesDTO,
    ): String {
        val destinationCityId = legs[segment.flights.last().toInt()].destination
        val cityName = places.cities.filter { (_, cityDto) ->
            cityDto.airports.contains(destinationCityId)
        }.values.first().name
        return AgentLabelFormatter.format(
            label = cityName,
            language = prefs.selectedLanguage,
            default = defaultValueProvider.value
        )
    }

    /**
     * Mirrors destinationCityName but starts from the origin of the segment's first leg, so a
     * multi-leg segment is named by its two outer endpoints.
     */
    private fun originCityName(
        segment: TicketSegmentsDTO,
        legs: List<SearchResultsFlightLegsDTO>,
        places: PlacesDTO,
    ): String {
        val originCityId = legs[segment.flights.first().toInt()].origin
        val name = places.cities.filter { (_, cityDto) ->
            cityDto.airports.contains(originCityId)
        }.values.first().name
        return AgentLabelFormatter.format(
            label = name,
            language = prefs.selectedLanguage,
            default = defaultValueProvider.value
        )
    }

    /**
     * Picks the cheapest proposal under the current price mode, collects price terms for that
     * proposal's agent, and derives the header price, baggage icon, text, switch state and upsell
     * difference. Collections.min throws if tickets.proposals is empty, and the agents map must
     * contain the cheapest proposal's agentId, otherwise first() throws.
     */
    private fun buildCardHeader(
        tickets: TicketsDTO,
        agents: Map<String, AgentsDTO>,
        isReturn: Boolean,
        forScreenShot: Boolean,
    ): TicketCardHeaderItem {
        // In single mode proposals compare by pricePerPerson; otherwise they compare by total
        // price. The chosen proposal can therefore differ between modes.
        val minProposal = if (prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) {
            Collections.min(tickets.proposals, compareBy<TicketProposalsDTO> { it.pricePerPerson.value })
        } else {
            Collections.min(tickets.proposals, compareBy<TicketProposalsDTO> { it.price.value })
        }
        val proposalsGroupedByAgent = tickets.proposals.groupBy { it.agentId }
        val proposals = proposalsGroupedByAgent[minProposal.agentId] ?: listOf()
        val minProposalPriceTerms = minProposal.toSinglePriceTerm()
        // The cheapest proposal's own terms are appended to those of its agent, so priceTerms is
        // never empty and may hold that proposal twice.
        val priceTerms = proposals.toSinglePriceTerms() + minProposalPriceTerms

        // Builds the full agent list from every entry in the map, with formatted names. It is
        // independent of which agents actually have proposals.
        val agentList = agents.map {
            Agent(
                id = it.value.id,
                name = AgentLabelFormatter.format(
                    label = it.value.label,
                    language = prefs.selectedLanguage,
                    default = defaultValueProvider.value
                ),
            )
        }
        val agentLabel = agents.filter { it.value.id == minProposal.agentId }.values.first()
        val minAgent = Agent(
            id = agentLabel.id,
            name = AgentLabelFormatter.format(
                label = agentLabel.label,
                language = prefs.selectedLanguage,
                default = defaultValueProvider.value
            ),
        )
        // With isReturn true, the header uses the cheapest term with baggage count above zero,
        // compared by total price even in per-person mode. minBy throws if no term has baggage, so
        // callers passing true need at least one such term. With false, the cheapest proposal's
        // own terms are used.
        val foundProposal =
            if (isReturn) priceTerms.filter { (it.flightTerms?.baggage?.count ?: 0) > 0 }
                .minBy { it.price.value } else minProposalPriceTerms
        // Formats the chosen term's price as a whole number followed by the current currency sign.
        // The per-person and total variants follow the same mode check as the description below.
        val price = if (prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) {
            "${foundProposal.pricePerPerson.value.formatWhole()} ${CurrencyProvider.currency()?.sign}"
        } else {
            "${foundProposal.price.value.formatWhole()} ${CurrencyProvider.currency()?.sign}"
        }
        val priceDescription =
            if (prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) {
                context.getString(R.string.ta_ticket_header_price_per_person)
            } else {
                context.getString(R.string.ta_ticket_header_price)
            }
        // True only for a non-null count greater than zero. A term with no flight terms or no
        // baggage data counts as having no baggage.
        val hasBaggage: (TicketProposalsSinglePriceTerm) -> Boolean =
            { it.flightTerms?.baggage?.count?.let { it > 0 } == true }
        // These defaults show a no-baggage state with no price difference. The branches below
        // overwrite them only where baggage information exists.
        var baggageIconId = TabIconIds.DefaultBaggageHeader.iconId
        var baggageTextInfo: String = context.getString(R.string.ta_ticket_header_no_baggage_text)
        val isBaggageIncluded: Boolean
        val isBaggageSwitchVisible: Boolean
        var priceDiff = ""
        // The outer test is true when the cheapest term's count is anything other than zero,
        // including null when flight terms or baggage are missing, or when any term has baggage.
        // Example: the cheapest term has flightTerms set but baggage null, and no term has
        // baggage. The outer test passes, but neither inner branch matches, so the else branch
        // hides the switch.
        when {
            minProposalPriceTerms.flightTerms?.baggage?.count != 0 || priceTerms.any(hasBaggage) -> {
                when {
                    // The first case is taken when the cheapest proposal itself includes baggage.
                    // The icon switches to the weight icon. The text shows count and weight,
                    // falling back to a weightless text when the weight is null.
                    minProposalPriceTerms.flightTerms?.baggage?.count?.let { it > 0 } == true
                            && minProposalPriceTerms.flightTerms?.baggage != null -> {
                        val baggageInfo = minProposalPriceTerms.flightTerms?.baggage
                        baggageIconId = TabIconIds.WeightBaggageHeader.iconId
                        val baggageWeight = baggageInfo?.weight
                        baggageTextInfo =
                            if (baggageInfo != null && baggageWeight != null) {
                                context.getString(
                                    R.string.ta_ticket_header_has_baggage_text,
                                    baggageInfo.count.toString(),
                                    baggageWeight.toString()
                                )
                            } else {
                                context.getString(R.string.ta_ticket_header_baggage_without_weight_text)
                            }
                        isBaggageIncluded = true
                        // The switch is shown only when isReturn is true, even though baggage is
                        // already included in the cheapest price.
                        isBaggageSwitchVisible = isReturn
                    }
                    (minProposalPriceTerms.flightTerms == null || minProposalPriceTerms.flightTerms?.baggage?.count == 0)
                            && priceTerms.any(hasBaggage) -> {
                        // Cheapest proposal that includes baggage
                        val foundProposal = priceTerms.filter { (it.flightTerms?.baggage?.count ?: 0) > 0 }
                            .minBy { it.price.value }
                        // The cheapest term has no baggage, but another term does. With isReturn
                        // true, that baggage term is presented as included. Otherwise the card
                        // keeps the default icon, says baggage is not included, and shows how much
                        // more the baggage option costs.
                        if (isReturn) {
                            baggageIconId = TabIconIds.WeightBaggageHeader.iconId
                            val baggageInfo = foundProposal.flightTerms?.baggage
                            val baggageWeight = baggageInfo?.weight
                            baggageTextInfo =
                                if (baggageInfo != null && baggageWeight != null) {
                                    context.getString(
                                        R.string.ta_ticket_header_has_baggage_text,
                                        baggageInfo.count.toString(),
                                        baggageWeight.toString()
                                    )
                                } else {
                                    R.string.ta_ticket_header_baggage_without_weight_text
                                        .let { context.getString(it) }
                                }
                            isBaggageIncluded = true
                        } else {
                            baggageIconId = TabIconIds.DefaultBaggageHeader.iconId
                            baggageTextInfo = R.string.ta_ticket_header_without_baggage_text
                                .let { context.getString(it) }
                            isBaggageIncluded = false
                            // The difference uses the same price mode as the header. Example in
                            // total mode: the cheapest baggage term costs 12000 and the cheapest
                            // term 10000, so 2000 goes through formatWhole and gets a leading plus
                            // and the currency sign. The baggage term is chosen by total price
                            // even when per-person values are subtracted.
                            priceDiff =
                                "+${((if (prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) {
                                    foundProposal.pricePerPerson.value - minProposalPriceTerms.pricePerPerson.value
                                } else {
                                    foundProposal.price.value - minProposalPriceTerms.price.value
                                }).formatWhole())} ${CurrencyProvider.currency()?.sign}"
                        }
                        // The switch stays visible in both sub-cases, so the user can toggle
                        // between the cheapest and the baggage option.
                        isBaggageSwitchVisible = true
                    }
                    else -> {
                        isBaggageIncluded = false
                        isBaggageSwitchVisible = false
                    }
                }
            }
            else -> {
                // Neither the cheapest term nor any other term has baggage, so the switch and the
                // included flag are both off.
                isBaggageIncluded = false
                isBaggageSwitchVisible = false
            }
        }
        // proposalId and rawPrice come from the term chosen above, which is the cheapest proposal
        // when isReturn is false, even if a baggage upsell is shown. baggageSwitchChecked mirrors
        // isReturn directly.
        return TicketCardHeaderItem(
            agent = minAgent,
            agents = agentList,
            price = price,
            priceDescription = priceDescription,
            withBaggage = isBaggageIncluded,
            baggageIcon = baggageIconId,
            baggageInfoText = baggageTextInfo,
            baggagePriceDiff = priceDiff,
            baggageSwitchChecked = isReturn,
            switchVisible = isBaggageSwitchVisible,
            proposalId = foundProposal.id,
            forScreenShot = forScreenShot,
            rawPrice = if (prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) foundProposal.pricePerPerson.value else foundProposal.price.value,
        )
    }

    /**
     * Builds the route title and the total travel time for one segment. Both city names come from
     * its outer legs, which are looked up again here by flight index.
     */
    private fun buildDirection(
        segment: TicketSegmentsDTO,
        legs: List<SearchResultsFlightLegsDTO>,
        places: PlacesDTO,
    ): FlightDirectionItem {
        val firstLeg = legs[segment.flights.first().toInt()]
        val lastLeg = legs[segment.flights.last().toInt()]
        val originCity = originCityName(segment, legs, places)
        val destCity = destinationCityName(segment, legs, places)
        // On a right-to-left layout with an English destination name, the two cities are passed to
        // the format string in reverse order.
        val direction = if (DeviceUtils.isRightToLeft(context) && destCity.isEnglish()) {
            context.getString(R.string.ta_flight_direction, destCity, originCity)
        } else {
            context.getString(R.string.ta_flight_direction, originCity, destCity)
        }

        // A segment whose first and last leg are equal gets an empty duration. Otherwise the
        // duration spans from the first departure to the last arrival, layovers included. Example:
        // departure timestamp 1000 and arrival timestamp 19000 give 18000 to formatDuration.
        val duration = if (firstLeg != lastLeg) {
            val totalDuration = lastLeg.arrivalUnixTimestamp - firstLeg.departureUnixTimestamp
            formatDuration(
                context,
                totalDuration,
                hoursMinutesRes = R.string.ta_trip_duration_full,
                hoursRes = R.string.ta_trip_duration_hours_only,
                minutesRes = R.string.ta_trip_duration_minutes_only,
            )
        } else {
            ""
        }

        return FlightDirectionItem(direction, duration)
    }

    /**
     * Appends one FlightSegmentItem per leg. Only the first item is marked isFirst and only the
     * last is marked isLast, and each leg except the last carries the transfer that follows it.
     */
    private fun addSegmentItems(
        items: MutableList<Item>,
        segment: TicketSegmentsDTO,
        legs: List<SearchResultsFlightLegsDTO>,
        places: PlacesDTO,
        airlines: Map<String, AirlineDTO>,
        forScreenShot: Boolean,
    ) {
        // Without transfers, only the segment's first flight index is rendered, as a single item
        // flagged both first and last.
        if (segment.transfers.isEmpty()) {
            items.add(
                buildSegmentItem(
                    leg = legs[segment.flights.first().toInt()],
                    places = places,
                    airlines = airlines,
                    isFirst = true,
                    isLast = true,
                    forScreenShot = forScreenShot,
                )
            )
        } else {
            // Reaching here means transfers is non-empty, and segmentLegs[1] below needs at least
            // two flight indices. The first leg gets transfers[0] and the departure of the second
            // leg for its layover length.
            val segmentLegs = segment.flights.map { legs[it.toInt()] }
            items.add(
                buildSegmentItem(
                    segmentLegs.first(),
                    places,
                    airlines,
                    isFirst = true,
                    isLast = false,
                    forScreenShot = forScreenShot,
                    transfer = segment.transfers[0],
                    nextDeparture = segmentLegs[1].departureUnixTimestamp,
                )
            )
            // Middle legs are segmentLegs[1] up to the second to last. Middle index i pairs with
            // transfers[i + 1], and getOrNull gives null when the list is shorter. nextDeparture
            // is the next middle leg's departure, or the last leg's departure for the final middle
            // leg. Example with legs A, B, C, D: B gets transfer 1 and C's departure, and C gets
            // transfer 2 and D's departure.
            segmentLegs.drop(1).dropLast(1).forEachIndexed { i, leg ->
                items.add(
                    buildSegmentItem(
                        leg,
                        places,
                        airlines,
                        isFirst = false,
                        isLast = false,
                        forScreenShot = forScreenShot,
                        transfer = segment.transfers.getOrNull(i + 1),
                        nextDeparture = if (i < segmentLegs.drop(1).dropLast(1).size - 1) {
                            segmentLegs
                                .drop(1)
                                .dropLast(1)[i + 1]
                                .departureUnixTimestamp
                        } else {
                            segmentLegs.last().departureUnixTimestamp
                        },
                    )
                )
            }
            // The final leg is added without a transfer, so it shows no layover block.
            items.add(
                buildSegmentItem(
                    segmentLegs.last(),
                    places,
                    airlines,
                    isFirst = false,
                    isLast = true,
                    forScreenShot = forScreenShot
                )
            )
        }
    }

    /**
     * Resolves city, airport and airline names for one leg, formats its times and duration, and
     * builds layover texts when a transfer is passed. A transfer requires nextDeparture, because
     * of the !! below.
     */
    private fun buildSegmentItem(
        leg: SearchResultsFlightLegsDTO,
        places: PlacesDTO,
        airlines: Map<String, AirlineDTO>,
        isFirst: Boolean,
        isLast: Boolean,
        forScreenShot: Boolean,
        transfer: TicketSegmentTransferDTO? = null,
        nextDeparture: Long? = null,
    ): FlightSegmentItem {
        val originCityId = leg.origin
        val destCityId = leg.destination
        // Uses the same first-matching-city scan as the segment helpers, so a leg whose airport
        // value is in no city's list throws here.
        val originCityName = places.cities.filter { (_, cityDto) ->
            cityDto.airports.contains(originCityId)
        }.values.first().name
        val destCityName = places.cities.filter { (_, cityDto) ->
            cityDto.airports.contains(destCityId)
        }.values.first().name
        val originLabel = AgentLabelFormatter.format(
            label = originCityName,
            language = prefs.selectedLanguage,
            default = defaultValueProvider.value
        )
        val destLabel = AgentLabelFormatter.format(
            label = destCityName,
            language = prefs.selectedLanguage,
            default = defaultValueProvider.value
        )
        // Airport names are looked up directly by the leg's origin and destination values. A
        // missing entry passes a null label to the formatter.
        val originAirportName = AgentLabelFormatter.format(
            label = places.airports[originCityId]?.name,
            language = prefs.selectedLanguage,
            default = defaultValueProvider.value
        )
        val destAirportName = AgentLabelFormatter.format(
            label = places.airports[destCityId]?.name,
            language = prefs.selectedLanguage,
            default = defaultValueProvider.value
        )
        // The airport line is "name, code", or "code, name" on a right-to-left layout when the
        // name is English.
        val originAirport = if (DeviceUtils.isRightToLeft(context) && originAirportName.isEnglish()) {
            "$originCityId, $originAirportName"
        } else {
            "$originAirportName, $originCityId"
        }
        val destAirport = if (DeviceUtils.isRightToLeft(context) && destAirportName.isEnglish()) {
            "$destCityId, $destAirportName"
        } else {
            "$destAirportName, $destCityId"
        }
        // Name and logo both use the operating carrier's airlineId. A missing airline entry passes
        // a null label to the formatter.
        val airlineId = leg.operatingCarrierDesignator.airlineId
        val airline = AgentLabelFormatter.format(
            label = airlines[airlineId]?.name,
            language = prefs.selectedLanguage,
            default = defaultValueProvider.value
        )
        val airlineIcon = AirlineLogoUrls.logoUrl(airlineId)
        // The flight time is the difference between this leg's arrival and departure timestamps.
        // It is formatted with the flight-duration strings rather than the trip or transfer ones.
        val timeDiff = leg.arrivalUnixTimestamp - leg.departureUnixTimestamp
        val timeDiffText = formatDuration(
            context,
            timeDiff,
            hoursMinutesRes = R.string.ta_flight_duration_full,
            hoursRes = R.string.ta_flight_duration_hours_only,
            minutesRes = R.string.ta_flight_duration_minutes_only,
        )
        val originTime = reformatDateTime(context, leg.localDepartureDateTime)
        val destTime = reformatDateTime(context, leg.localArrivalDateTime)
        val originDate = leg.localDepartureDateTime.formatDayMonthWeekday()
        val destDate = leg.localArrivalDateTime.formatDayMonthWeekday()
        // All layover messages name the city this leg arrives in, because that is where the
        // transfer happens. Each optional notice is an empty string when its flag or tag is
        // absent.
        val transferTexts = transfer?.let {
            val transferInfo = AgentLabelFormatter.format(
                label = destCityName,
                language = prefs.selectedLanguage,
                default = defaultValueProvider.value
            )
            // The layover length is the next leg's departure minus this leg's arrival. Example:
            // arrival at 5000 and next departure at 8600 give 3600.
            val transferDiff = nextDeparture!! - leg.arrivalUnixTimestamp
            TransferTexts(
                transferTime = context.getString(R.string.ta_empty_transfer, transferInfo),
                visaRules = if (it.visaRules.required) context.getString(R.string.ta_visa_rules, transferInfo) else "",
                baggageTransfer = if (it.recheckBaggage) context.getString(R.string.ta_recheck_baggage) else "",
                nightTransfer = if (it.nightTransfer) context.getString(R.string.ta_night_transfer, transferInfo) else "",
                airportChange = if (it.tags?.contains(AIRPORT_CHANGE_TAG) == true) context.getString(R.string.ta_airport_change, transferInfo) else "",
                shortLayover = if (it.tags?.contains(SHORT_LAYOVER_TAG) == true) context.getString(R.string.ta_short_layover, transferInfo) else "",
                transferDuration = formatDuration(
                    context,
                    transferDiff,
                    hoursMinutesRes = R.string.ta_transfer_duration_full,
                    hoursRes = R.string.ta_transfer_duration_hours_only,
                    minutesRes = R.string.ta_transfer_duration_minutes_only,
                ),
                city = transferInfo,
            )
        }
        // transferTime receives this leg's flight duration text. The layover length is carried
        // inside transferTexts.
        return FlightSegmentItem(
            airlineName = airline,
            airlineIcon = airlineIcon,
            transferTime = timeDiffText,
            originCity = originLabel,
            destCity = destLabel,
            originAirport = originAirport,
            destAirport = destAirport,
            originTime = originTime,
            destTime = destTime,
            originDate = originDate,
            destDate = destDate,
            transferTexts = transferTexts,
            isFirst = isFirst,
            isLast = isLast,
            forScreenShot = forScreenShot,
        )
    }

    /**
     * Builds the alternative-times row for one direction. isReturn chooses the returns list over
     * the departures list from the schedule. If any link in the nullable chain is null, the row
     * gets an empty list.
     */
    private fun buildFlightTimeSelection(
        scheduleResponse: TicketScheduleResponseDTO,
        isReturn: Boolean,
        info: TicketsInfo?,
        segment: TicketSegmentsDTO,
        legs: List<SearchResultsFlightLegsDTO>,
        places: PlacesDTO,
    ): FlightTimeSelectionItem {
        // Every entry shares the destination city of the given segment and the same isReturn flag.
        val flightTimes = mutableListOf<StraightFlightTimes>()
        val destinationName = destinationCityName(segment, legs, places)
        if (isReturn) {
            // Each datetime must be in the ISO local date-time form that LocalDateTime.parse
            // accepts, otherwise parsing throws and the whole build fails.
            scheduleResponse.data.search?.ticket?.directFlightsSchedule?.returns?.forEach {
                flightTimes.add(
                    StraightFlightTimes(
                        datetime = Objects.requireNonNull(LocalDateTime.parse(it.datetime)),
                        priceDifference = formatPriceDifference(
                            priceDiffValue = it.priceDiff.value,
                            info = info,
                        ),
                        priceDiffValue = it.priceDiff.value,
                        priceDiffCurrencyCode = it.priceDiff.currencyCode,
                        isCurrent = it.isCurrent,
                        signature = it.signature,
                        isAvailable = it.isAvailable,
                        cityName = destinationName,
                        isReturn = true,
                    )
                )
            }
        } else {
            // Same mapping as the return branch, but over departures, with isReturn false on each
            // entry.
            scheduleResponse.data.search?.ticket?.directFlightsSchedule?.departures?.forEach {
                flightTimes.add(
                    StraightFlightTimes(
                        datetime = Objects.requireNonNull(LocalDateTime.parse(it.datetime)),
                        priceDifference = formatPriceDifference(
                            priceDiffValue = it.priceDiff.value,
                            info = info,
                        ),
                        priceDiffValue = it.priceDiff.value,
                        priceDiffCurrencyCode = it.priceDiff.currencyCode,
                        isCurrent = it.isCurrent,
                        signature = it.signature,
                        isAvailable = it.isAvailable,
                        cityName = destinationName,
                        isReturn = false,
                    )
                )
            }
        }
        // Entries keep the order the schedule response delivered them in.
        return FlightTimeSelectionItem(flightTimes)
    }

    /**
     * Turns a schedule price difference into a signed, abbreviated label, or into a fixed text
     * when it is zero.
     */
    private fun formatPriceDifference(priceDiffValue: Double, info: TicketsInfo?): String {
        // In single mode the difference is split over adults plus children, defaulting to one
        // adult and no children when info is missing. Example: 3000 with 2 adults and 1 child
        // becomes 1000.
        val p1 = if (prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) {
            val personCount = (info?.passengersInfo?.adultsCount ?: 1) +
                    (info?.passengersInfo?.childrenCount ?: 0)

            priceDiffValue / personCount
        } else {
            priceDiffValue
        }

        // The sign is decided on the unsplit value. Positive values get an explicit plus. Negative
        // values carry their own minus from abbreviate. Exactly zero shows the fixed no-difference
        // text.
        return when {
            priceDiffValue > 0 ->
                "+${p1.abbreviate()} ${CurrencyProvider.currency()?.sign}"

            priceDiffValue < 0 ->
                "${p1.abbreviate()} ${CurrencyProvider.currency()?.sign}"

            else ->
                context.getString(R.string.ta_flight_time_difference)
        }
    }
}
