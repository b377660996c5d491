/*
 * Builds the flight search screen's list items from search response DTOs. createSearchItems turns
 * each ticket into a FlightTicketItem whose FlightInfo entries per segment carry the cheapest
 * proposal's price, the segment's times and duration, and localized transfer notes.
 * createDirectFlightItems builds an optional card for the cheapest ticket with transfers, followed
 * by one PriceFlightItem per scheduled direct flight. createResultItems then wraps such a list: it
 * puts a ModalCardItem header first, cuts the list to four or five rows, and appends a
 * ShowMoreItem or FlightsDividerItem footer. All builders read the same state: the selected
 * language and price-display mode from prefs, the default language from languageProvider, and the
 * currency sign from CurrencyProvider.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import app.ui.items.FlightTicketItem
import app.ui.items.FlightsDividerItem
import app.ui.items.ModalCardItem
import app.ui.items.PriceFlightItem
import app.ui.items.ShowMoreItem
import app.ui.items.StraightFlightCheapestItem
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.flights.ui.utils.AirlineLogoUrls
import com.welvono.sdk.flights.ui.viewmodels.CurrencyProvider
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.AirlineDTO
import com.welvono.sdk.internal.domain.flights.BadgeInfo
import com.welvono.sdk.internal.domain.flights.BadgesDTO
import com.welvono.sdk.internal.domain.flights.DirectFlightsDTO
import com.welvono.sdk.internal.domain.flights.FlightInfo
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.StraightFlightsInfo
import com.welvono.sdk.internal.domain.flights.TransferInfo
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.CompactNumberFormatter
import com.welvono.sdk.internal.utils.DateFormatters
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The languageProvider value is passed to AgentLabelFormatter as the fallback language when names
 * and badge titles are localized into prefs.selectedLanguage.
 */
internal class SearchResultsItemBuilder(
    private val context: Context,
    private val prefs: CommonPreferences,
    @DefaultValueQualifier private val languageProvider: MutableStateFlow<String>
) {
    /**
     * Parses an ISO date-time string and returns only its clock time, formatted with the
     * context-dependent clock formatter; a string that does not parse makes LocalDateTime.parse
     * throw.
     */
    private fun formatLocalDateTime(dateTime: String): String {
        val localDateTime = LocalDateTime.parse(dateTime, DateFormatters.getIsoDateTimeFormatter())
        return localDateTime.format(DateFormatters.getClockTimeFormatter(context))
    }

    /**
     * Produces exactly one FlightTicketItem per ticket, in ticket order. Each ticket must have at
     * least one proposal and one segment, or minBy and flightSegmentItems[0] throw.
     */
    fun createSearchItems(data: SearchResultsResponseDTO): List<Item> {
        val tickets = data.tickets

        val itemList = mutableListOf<Item>()
        for (ticket in tickets) {
            val flightSegmentItems: MutableList<FlightInfo> = mutableListOf()
            val airlineLogoLinks: MutableList<String> = mutableListOf()
            // The cheapest proposal decides the seat warning; the segment loop below also takes
            // its prices from the same minimum-price proposal.
            val cheapestProposal = ticket.proposals.minBy { it.price.value }
            val seatsAvailability = cheapestProposal.flightTerms.values
                .filter { it.seatsAvailable != null }

            // Takes the lowest known seat count across the cheapest proposal's flight terms. For
            // example, terms with 5 and 12 seats give 5, which falls in 1..9 and yields the plural
            // string. Counts of 0 or 10 and above, or terms with no counts at all, give an empty
            // string.
            val text = if (seatsAvailability.isNotEmpty()) {
                val seatsAvailable = seatsAvailability.minBy { it.seatsAvailable!! }.seatsAvailable!!

                if (seatsAvailable in 1..9) {
                    context.resources.getQuantityString(AppResources.plurals.ta_search_results_seats_available, seatsAvailable, seatsAvailable)
                } else {
                    ""
                }
            } else {
                ""
            }

            for (segment in ticket.segments) {
                // A segment lists its legs as indices into data.flightLegs, so an index out of
                // range throws here.
                val segmentIdx = segment.flights.map { it.toInt() }
                val segmentFlight = segmentIdx.map { data.flightLegs[it] }

                // Number of stops in the segment: three legs give 2, and a direct segment gives 0,
                // which skips the transfer block.
                val flightsNum = segmentIdx.size - 1
                val cheapestProposal = ticket.proposals.minBy { it.price.value }
                // The price is that of the whole ticket's cheapest proposal, so every segment of a
                // ticket shows the same start price and per-person price.
                val startPrice = CompactNumberFormatter.formatWhole(cheapestProposal.price.value) + " " + CurrencyProvider.getCurrency()?.sign
                val startBasePrice = CompactNumberFormatter.formatWhole(cheapestProposal.pricePerPerson.value) + " " + CurrencyProvider.getCurrency()?.sign
                // Logo URLs are collected across all segments of the ticket without duplicates, in
                // the order they are first seen, so a carrier that appears on both legs shows one
                // icon.
                segmentFlight.forEach { flight ->
                    val airlineLogoLink = AirlineLogoUrls.getLogoUrl(flight.operatingCarrierDesignator.carrier)

                    if (!airlineLogoLinks.contains(airlineLogoLink)) {
                        airlineLogoLinks.add(airlineLogoLink)
                    }
                }

                val startPlaceCode = segmentFlight.first().origin
                val endPlaceCode = segmentFlight.last().destination
                val startFlightDateTime = segmentFlight.first().localDepartureDateTime
                val endFlightDateTime = segmentFlight.last().localArrivalDateTime
                val startDate = DateFormatters.reformatDateTime(context, startFlightDateTime)
                val endDate = DateFormatters.reformatDateTime(context, endFlightDateTime)

                // Duration uses Unix timestamps rather than the local date-time strings, so
                // time-zone changes between origin and destination do not distort it. For example,
                // departure 1000 and arrival 8200 pass 7200 seconds to formatDuration.
                val startFlightTimestamp = segmentFlight.first().departureUnixTimestamp
                val endFlightTimestamp = segmentFlight.last().arrivalUnixTimestamp
                val segmentDuration =
                    DateFormatters.formatDuration(
                        context = context,
                        totalSeconds = endFlightTimestamp - startFlightTimestamp,
                        getFullResId = AppResources.string.ta_flight_time_full,
                        getHoursOnlyResId = AppResources.string.ta_flight_time_hours_only,
                        getMinutesOnlyResId = AppResources.string.ta_flight_time_minutes_only
                    )

                val segmentTransfers = mutableListOf<TransferInfo>()

                if (flightsNum > 0) {
                    // Only gaps between consecutive legs become transfers: for n legs, i runs
                    // 0..n-2. The layover is the next leg's departure minus this leg's arrival.
                    for (i in segmentIdx.indices) {
                        if (i < segmentIdx.size - 1) {
                            val transferDuration =
                                DateFormatters.formatDuration(
                                    context = context,
                                    totalSeconds = segmentFlight[i + 1].departureUnixTimestamp - segmentFlight[i].arrivalUnixTimestamp,
                                    getFullResId = AppResources.string.ta_transfer_duration_full,
                                    getHoursOnlyResId = AppResources.string.ta_transfer_duration_hours_only,
                                    getMinutesOnlyResId = AppResources.string.ta_transfer_duration_minutes_only
                                )

                            val transferPlaceCode = segmentFlight[i].destination
                            // The stop's code is first looked up as a city key. If it is not a
                            // key, the code is treated as an airport and the city whose airport
                            // list contains it is used. If neither matches, first throws
                            // NoSuchElementException.
                            val transferPlaceName =
                                data.places.cities[transferPlaceCode]
                                    ?: data.places.cities.entries.first {
                                        it.value.airports.contains(
                                            transferPlaceCode
                                        )
                                    }.value
                            val transferFacilities = buildString {
                                // segment.transfers is indexed by the same i as the gap between
                                // legs i and i+1, so it must hold at least one entry per stop.
                                val transfer = segment.transfers[i]

                                // The labels are appended in a fixed order (airport change, visa,
                                // short layover, night, baggage recheck), each followed by ", ".
                                // With no flags set the string stays empty, and dropLast(2) leaves
                                // it empty.
                                if (transfer.tags?.contains(AIRPORT_CHANGE_TAG) == true) {
                                    append(
                                        context.getString(AppResources.string.ta_search_results_airport_change),
                                    )
                                    append(", ")
                                }

                                if (transfer.visaRules.required) {
                                    append(
                                        context.getString(AppResources.string.ta_search_results_visa_rules),
                                    )
                                    append(", ")
                                }

                                if (transfer.tags?.contains(SHORT_LAYOVER_TAG) == true) {
                                    append(
                                        context.getString(AppResources.string.ta_search_results_short_layover),
                                    )
                                    append(", ")
                                }

                                if (transfer.nightTransfer) {
                                    append(
                                        context.getString(AppResources.string.ta_search_results_night_transfer),
                                    )
                                    append(", ")
                                }

                                if (transfer.recheckBaggage) {
                                    append(
                                        context.getString(AppResources.string.ta_search_results_recheck_baggage),
                                    )
                                    append(", ")
                                }
                            }

                            segmentTransfers.add(
                                TransferInfo(
                                    time = transferDuration,
                                    cityName = AgentLabelFormatter.formatName(
                                        name = transferPlaceName.name,
                                        language = prefs.selectedLanguage,
                                        defaultLanguage = languageProvider.value
                                    ),
                                    // drop the trailing ", " separator
                                    tag = transferFacilities.dropLast(2)
                                )
                            )
                        }
                    }
                }

                val segmentFlightInfo =
                    FlightInfo(
                        id = ticket.id + cheapestProposal.id,
                        startPrice = startPrice,
                        startBasePrice = startBasePrice,
                        startBasePriceWithTaxes = 0,
                        startDescription = startDate,
                        endDescription = endDate,
                        travelTime = segmentDuration,
                        startPlaceCode = startPlaceCode,
                        endPlaceCode = endPlaceCode,
                        transfers = segmentTransfers,
                        showPricePerPerson = prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id
                    )

                flightSegmentItems.add(segmentFlightInfo)
            }

            itemList.add(
                FlightTicketItem(
                    flightId = ticket.id + flightSegmentItems[0].id,
                    badge = createBadgeInfo(ticket.badges),
                    signature = ticket.signature,
                    icons = airlineLogoLinks,
                    seatsAvailable = text,
                    depart = flightSegmentItems[0],
                    arrive = if (flightSegmentItems.size > 1) flightSegmentItems[1] else null,
                )
            )
        }

        return itemList
    }

    /**
     * Uses only the first badge in the list. It returns null for a null or empty list, and also
     * when the localized title comes out empty. The badge's dark color is used for the title text
     * and its light color for the background.
     */
    private fun createBadgeInfo(badges: List<BadgesDTO>?): BadgeInfo? {
        var badgeTitle: String?
        var badge: BadgeInfo? = null
        if (!badges.isNullOrEmpty()) {
            val badgeInput = badges.first()
            badgeTitle = AgentLabelFormatter.formatBadgeName(
                badgeTitle = badgeInput.meta.name,
                language = prefs.selectedLanguage,
                defaultLanguage = languageProvider.value
            )

            if (badgeTitle.isEmpty()) {
                return null
            }

            badge =
                BadgeInfo(
                    title = badgeTitle,
                    titleColor = badgeInput.meta.colors.dark,
                    backgroundColor = badgeInput.meta.colors.light
                )
        }
        return badge
    }

    /**
     * Parses an ISO date-time string and keeps only a short day-and-month form, dropping the time.
     */
    private fun formatDate(dateTime: String): String {
        return LocalDateTime.parse(dateTime, DateFormatters.getIsoDateTimeFormatter()).format(DateFormatters.getDayMonthShortFormatter())
    }

    /**
     * Builds the card for a ticket that has transfers. The two prices are separate minimums over
     * the proposals, so the total and per-person figures may come from different proposals.
     */
    private fun createCheapestItem(
        flight: DirectFlightsDTO,
        airlines: Map<String, AirlineDTO>
    ): StraightFlightCheapestItem {
        val cheapestFlightTicket = flight.cheapestTicket
        val startPrice =
            CompactNumberFormatter.formatWhole(cheapestFlightTicket.proposals.minOf { it.price.value }) + " " + CurrencyProvider.getCurrency()?.sign
        val startBasePrice =
            CompactNumberFormatter.formatWhole(cheapestFlightTicket.proposals.minOf { it.pricePerPerson.value }) + " " + CurrencyProvider.getCurrency()?.sign
        val airlineLogoLinks: MutableList<String> = mutableListOf()
        val airlinesName: MutableList<String> = mutableListOf()

        // When an airline code has no name in the airlines map, an empty name is added, so the
        // names list stays the same length and order as the logos list.
        flight.airlines.forEach { airline ->
            airlineLogoLinks.add(AirlineLogoUrls.getLogoUrl(airline))
            airlinesName.add(
                airlines[airline]?.name?.let { name ->
                    AgentLabelFormatter.formatName(
                        name,
                        prefs.selectedLanguage,
                        languageProvider.value
                    )
                } ?: "",
            )
        }

        val cheapestItem =
            StraightFlightCheapestItem(
                cheapestFlightTicket.id,
                startPrice,
                startBasePrice,
                airlineLogoLinks,
                airlinesName,
                cheapestFlightTicket.segments.first { it.transfers.isNotEmpty() }.transfers.size,
                prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id,
                flight.exceptionMessage
            )
        return cheapestItem
    }

    fun createDirectFlightItems(
        flights: List<DirectFlightsDTO>,
        airlines: Map<String, AirlineDTO>
    ): List<Item> {
        val directFlightItems = mutableListOf<Item>()

        // Only the first flight in the list is checked and can produce the cheapest card, and only
        // when its cheapest ticket has a segment with transfers. An empty flights list makes
        // first() throw.
        if (flights.first().cheapestTicket.segments.any { it.transfers.isNotEmpty() }) {
            val cheapestItem = createCheapestItem(flights.first(), airlines)
            directFlightItems.add(cheapestItem)
        }

        // Flights without a schedule are skipped, and the indices come from this filtered list. As
        // a result, showDivider is false only on the last scheduled flight, not on the last input
        // flight.
        val scheduledFlights = flights.filter { it.schedule != null }
        scheduledFlights.forEachIndexed { index, flight ->
            val flightTicket = flight.cheapestTicket
            val startPrice = CompactNumberFormatter.formatWhole(flightTicket.proposals.minOf { it.price.value }) + " " + CurrencyProvider.getCurrency()?.sign
            val startBasePrice = CompactNumberFormatter.formatWhole(flightTicket.proposals.minOf { it.pricePerPerson.value }) + " " + CurrencyProvider.getCurrency()?.sign
            val companyLogos = mutableListOf<String>()
            val tags = mutableListOf<String>()

            flight.airlines.forEach { airline ->
                companyLogos.add(AirlineLogoUrls.getLogoUrl(airline))
                tags.add(
                    airlines[airline]?.name?.let {
                        AgentLabelFormatter.formatName(
                            it,
                            prefs.selectedLanguage,
                            languageProvider.value
                        )
                    } ?: ""
                )
            }
            // A scheduled flight must have a non-null departure list with at least one entry; the
            // date shown comes from its first entry.
            val startDate = formatDate(flight.schedule!!.departure!!.first().datetime)
            val startTime = ArrayList<String>()
            flight.schedule.departure?.forEach {
                startTime.add(formatLocalDateTime(it.datetime))
            }

            // These are vars because they are assigned inside the let lambda; they stay null when
            // the schedule has no return list, which marks a one-way row.
            var endDescription: String? = null
            var endTime: MutableList<String>? = null

            flight.schedule.returns?.let {
                endDescription = formatDate(it.first().datetime)
                endTime = ArrayList<String>()
                it.forEach { ret ->
                    endTime?.add(formatLocalDateTime(ret.datetime))
                }
            }

            val straightFlightsInfo =
                StraightFlightsInfo(
                    flightsId = flightTicket.id,
                    startPrice = startPrice,
                    startBasePrice = startBasePrice,
                    companyLogos = companyLogos,
                    tags = tags,
                    startDescription = startDate,
                    startTime = startTime,
                    endDescription = endDescription,
                    endTime = endTime,
                    showPricePerPerson = prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id
                )
            directFlightItems.add(
                PriceFlightItem(
                    info = straightFlightsInfo,
                    showDivider = index != scheduledFlights.lastIndex
                )
            )
        }

        return directFlightItems
    }

    /**
     * The output always starts with a ModalCardItem and always ends with a footer item. For
     * example, with seven rows, not all of which have a return date, and isLimitReached false,
     * five rows and ShowMoreItem(false) are added. With isLimitReached true, all seven rows and
     * ShowMoreItem(true) are added. With three rows, all three and a FlightsDividerItem are added.
     */
    fun createResultItems(
        items: List<Item>,
        isLimitReached: Boolean,
    ): List<Item> {
        val toItems =
            mutableListOf<Item>(ModalCardItem()).apply {
                val mappedItems =
                    items.map {
                        // Refreshes the per-person flag on PriceFlightItem from the current
                        // preference, so a changed price display takes effect without rebuilding
                        // from DTOs. Other item types, such as StraightFlightCheapestItem, keep
                        // the flag they were built with.
                        if (it is PriceFlightItem) {
                            it.copy(info = it.info.copy(showPricePerPerson = prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id))
                        } else {
                            it
                        }
                    }
                var showMore = false
                // This is true when every PriceFlightItem has a return date, including when there
                // are none. In that case the cap is four rows; otherwise it is five.
                val anyWithoutReturnDate = items.filterIsInstance<PriceFlightItem>().allHaveReturnDates()

                if (anyWithoutReturnDate) {
                    if (mappedItems.size > 4 && !isLimitReached) {
                        addAll(mappedItems.take(4))
                        showMore = true
                    } else {
                        addAll(mappedItems)
                    }
                } else {
                    if (mappedItems.size > 5 && !isLimitReached) {
                        addAll(mappedItems.take(5))
                        showMore = true
                    } else {
                        addAll(mappedItems)
                    }
                }

                // Only a last added PriceFlightItem is replaced. The last row's divider is
                // removed because the footer item follows it.
                val lastItem = last()
                // last() cannot throw here, because the list always holds at least the
                // ModalCardItem.
                if (lastItem is PriceFlightItem) {
                    val borderItem = lastItem.copy(showDivider = false)
                    removeAt(lastIndex)
                    add(borderItem)
                }
                // The footer's flag is true when every row was added. createShowMoreItem applies
                // the same four-or-five cap to the full mapped list, so whether a ShowMoreItem
                // appears depends only on the list size, and isLimitReached only sets its flag.
                add(createShowMoreItem(items.filterIsInstance<PriceFlightItem>(), mappedItems, !showMore))
            }

        return toItems
    }

    /**
     * A ShowMoreItem is returned whenever allItems exceeds the cap chosen from the return-date
     * check. Otherwise a FlightsDividerItem closes the list.
     */
    private fun createShowMoreItem(
        priceFlights: List<PriceFlightItem>,
        allItems: List<Item>,
        isLimitReached: Boolean,
    ): Item =
        if (priceFlights.allHaveReturnDates()) {
            if (allItems.size > 4) {
                ShowMoreItem(isLimitReached)
            } else {
                FlightsDividerItem()
            }
        } else {
            if (allItems.size > 5) {
                ShowMoreItem(isLimitReached)
            } else {
                FlightsDividerItem()
            }
        }

    /**
     * all is true on an empty list, so a list with no PriceFlightItem counts as having return
     * dates and gets the four-row cap.
     */
    private fun List<PriceFlightItem>.allHaveReturnDates(): Boolean = all { !it.info.returnDate.isNullOrEmpty() }

    /**
     * These strings are matched exactly against the transfer tags to decide which labels appear in
     * a transfer's text.
     */
    companion object {
        const val AIRPORT_CHANGE_TAG = "airport_change"
        const val SHORT_LAYOVER_TAG = "short_layover"
    }
}
