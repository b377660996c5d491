/*
 * Turns flight search data into analytics events. buildSearchResult finds one ticket in a search
 * response and derives its durations, transfers and baggage facts for an OpenTicketScreen event.
 * buildFlightFilter copies the filter view model's selections into a FilterFlights event. Both
 * read the same SearchResultsResponseDTO, looking up legs by index and airlines, alliances and
 * agents by key.
 */
package com.welvono.sdk.internal.analytics

import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.flights.ui.utils.WordDigitStripper
import com.welvono.sdk.flights.ui.viewmodels.PelnoMexViewModel
import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import com.welvono.sdk.internal.utils.DateFormatters
import pelnomex.FiltersMapper
import numbers.NumberUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Divisor for turning differences of Unix seconds into hours.
 */
private const val SECONDS_IN_HOUR = 3600

/**
 * Returns null when the token matches no ticket or the response is null; the caller supplies the
 * airline name instead of it being read from the ticket.
 */
internal fun buildSearchResult(
    ticketToken: String,
    isDirectFlight: Boolean,
    airlineName: String,
    flightDataResponse: SearchResultsResponseDTO?,
    origin: String,
    destination: String,
    currency: String,
): AnalyticsEvent? {
    // Direct flights are matched by the id of each entry's cheapest ticket, other results by
    // ticket id.
    val ticket = if (isDirectFlight) {
        flightDataResponse?.directFlights?.firstOrNull { it.cheapestTicket.id == ticketToken}?.cheapestTicket
    } else {
        flightDataResponse?.tickets?.firstOrNull { it.id == ticketToken }
    }
    ticket?.let { tickets ->
        flightDataResponse?.let { flightData ->
            val proposals = tickets.proposals.minBy { it.price.value }

            // Segment flights are indices into flightLegs, converted with toInt, and the first
            // segment is taken as outbound.
            val outboundLegs =
                tickets.segments.firstOrNull()?.flights?.map { flightData.flightLegs[it.toInt()] }
                    ?.toMutableList() ?: mutableListOf()
            // The last segment is taken as return; with only one segment it is the same segment as
            // outbound, so both lists hold the same legs.
            val returnLegs =
                tickets.segments.lastOrNull()?.flights?.map { flightData.flightLegs[it.toInt()] }
                    ?.toMutableList() ?: mutableListOf()

            // Elapsed time from the first leg's departure to the last leg's arrival, layovers
            // included, and an empty list gives 0. Example: departure 0 and arrival 9000 give 9000
            // / 3600 = 2.5 hours.
            val flightTimeHour = BigDecimal(
                ((outboundLegs.lastOrNull()?.arrivalUnixTimestamp
                    ?: 0) - (outboundLegs.firstOrNull()?.departureUnixTimestamp ?: 0)) / SECONDS_IN_HOUR.toDouble()
            )

            val returnFlightTimeHour = BigDecimal(
                ((returnLegs.lastOrNull()?.arrivalUnixTimestamp
                    ?: 0) - (returnLegs.firstOrNull()?.departureUnixTimestamp ?: 0)) / SECONDS_IN_HOUR.toDouble()
            )

            // The total is rounded once after adding, so 2.5 + 3.4 = 5.9 becomes 6, while the
            // per-direction values passed below round separately to 3 and 3.
            val flightTimeAllHour =
                flightTimeHour.add(returnFlightTimeHour).setScale(0, RoundingMode.HALF_UP)

            // True only when every flight term has a baggage count above zero; with no flight
            // terms, all returns true.
            val hasFreeBags = proposals.flightTerms.values.all { it.baggage != null && it.baggage!!.count > 0 }

            val airlineNameStr = WordDigitStripper.stripDigitsFromFirstWord(airlineName)

            // Counts transfers across all segments, outbound and return together.
            val transfersCount = tickets.segments.sumOf { it.transfers.size }

            // Arguments are positional, so their order must match the OpenTicketScreen
            // constructor.
            return AnalyticsEvent.OpenTicketScreen(
                ticketToken,
                airlineNameStr,
                origin,
                destination,
                currency,
                transfersCount,
                flightTimeAllHour.toInt(),
                hasFreeBags,
                flightTimeHour.setScale(0, RoundingMode.HALF_UP).toInt(),
                returnFlightTimeHour.setScale(0, RoundingMode.HALF_UP).toInt()
            )
        }
    }
    return null
}

/**
 * Departure bounds treat range values as minute offsets from midnight of the search date, so a
 * start of 90 gives departDate at 01:30, and a missing date gives null. Arrival bounds instead
 * take the minimum arrival time of the first (outbound) or last (return) departureArrivalTime
 * entry as UTC epoch seconds and pass it to formatTime with true for start and false for end. Trip
 * durations are rounded to one decimal, then to an integer. Airline and agent names are formatted
 * and alliance names are used raw. Unresolved codes are dropped, and empty lists become null.
 */
internal fun buildFlightFilter(
    filtersViewModel: PelnoMexViewModel,
    filtersRanges: FilterBoundariesDTO?,
    searchRequest: SelectedDates.FlightDates,
    flightDataResponse: SearchResultsResponseDTO?,
    languageCode: String?,
    countryCode: String?,
    currency: CurrencyDTO?,
): AnalyticsEvent = AnalyticsEvent.FilterFlights(
    maxTransferCount = filtersViewModel.maxTransfers,
    maxTransferDurationHours = filtersViewModel.maxTransferMinutes?.let { DateFormatters.roundToOneDecimal(it / 60) },
    ticketClasses = filtersViewModel.ticketClasses.takeIf { it.isNotEmpty() },
    isRefundable = filtersViewModel.refundable,
    isExchangeable = filtersViewModel.exchangeable,
    departureTimeRangeStart = filtersViewModel.departureTimeRange?.let { range ->
        searchRequest.departDate?.atStartOfDay()?.plusMinutes(range.first().toLong())
            ?.format(DateFormatters.ISO_DATE_TIME_FORMATTER)
    },
    departureTimeRangeEnd = filtersViewModel.departureTimeRange?.let { range ->
        searchRequest.departDate?.atStartOfDay()?.plusMinutes(range.last().toLong())
            ?.format(DateFormatters.ISO_DATE_TIME_FORMATTER)
    },
    arrivalTimeRangeStart = filtersViewModel.arrivalTimeRange?.let { range ->
        FiltersMapper.formatTime(
            LocalDateTime.parse(
                filtersRanges?.departureArrivalTime?.entries?.firstOrNull()?.value?.arrivalTime?.min,
                DateFormatters.ISO_DATE_TIME_FORMATTER
            ).toInstant(ZoneOffset.UTC).epochSecond, range, true
        )
    },
    arrivalTimeRangeEnd = filtersViewModel.arrivalTimeRange?.let { range ->
        FiltersMapper.formatTime(
            LocalDateTime.parse(
                filtersRanges?.departureArrivalTime?.entries?.firstOrNull()?.value?.arrivalTime?.min,
                DateFormatters.ISO_DATE_TIME_FORMATTER
            ).toInstant(ZoneOffset.UTC).epochSecond, range, false
        )
    },
    leaveTripDurationHours = filtersViewModel.maxTripMinutes
        ?.let { DateFormatters.roundToOneDecimal(it / 60) }
        ?.let { NumberUtils.roundToInt(it) },
    returnDepartureTimeRangeStart = filtersViewModel.returnDepartureTimeRange?.let { range ->
        searchRequest.returnDate?.atStartOfDay()?.plusMinutes(range.first().toLong())
            ?.format(DateFormatters.ISO_DATE_TIME_FORMATTER)
    },
    returnDepartureTimeRangeEnd = filtersViewModel.returnDepartureTimeRange?.let { range ->
        searchRequest.returnDate?.atStartOfDay()?.plusMinutes(range.last().toLong())
            ?.format(DateFormatters.ISO_DATE_TIME_FORMATTER)
    },
    returnArrivalTimeRangeStart = filtersViewModel.returnArrivalTimeRange?.let { range ->
        FiltersMapper.formatTime(
            LocalDateTime.parse(
                filtersRanges?.departureArrivalTime?.entries?.lastOrNull()?.value?.arrivalTime?.min,
                DateFormatters.ISO_DATE_TIME_FORMATTER
            ).toInstant(ZoneOffset.UTC).epochSecond, range, true
        )
    },
    returnArrivalTimeRangeEnd = filtersViewModel.returnArrivalTimeRange?.let { range ->
        FiltersMapper.formatTime(
            LocalDateTime.parse(
                filtersRanges?.departureArrivalTime?.entries?.lastOrNull()?.value?.arrivalTime?.min,
                DateFormatters.ISO_DATE_TIME_FORMATTER
            ).toInstant(ZoneOffset.UTC).epochSecond, range, false
        )
    },
    returnTripDurationHours = filtersViewModel.maxReturnTripMinutes
        ?.let { DateFormatters.roundToOneDecimal(it / 60) }
        ?.let { NumberUtils.roundToInt(it) },
    showBaggageOnly = filtersViewModel.baggageOption == BaggageOptions.FULL_BAGGAGE,
    maxPrice = filtersViewModel.maxPrice,
    currencyCode = currency?.code,
    stopsCodes = (filtersViewModel.stopOptions + filtersViewModel.connectingStopOptions).takeIf { it.isNotEmpty() },
    returnStopsCodes = (filtersViewModel.returnStopOptions + filtersViewModel.returnConnectingStopOptions).takeIf { it.isNotEmpty() },
    airlineNames = (filtersViewModel.airlineCodes.map { airlineCode ->
        flightDataResponse?.airlines?.entries?.firstOrNull { it.key == airlineCode }?.value?.name?.let { AgentLabelFormatter.formatLabel(it, languageCode, countryCode) }
            ?: ""
    }
            .filter { it != "" } + filtersViewModel.allianceCodes.map { allianceCode ->
        flightDataResponse?.alliances?.entries?.firstOrNull { it.key == allianceCode }?.value?.name
            ?: ""
    }.filter { it != "" }).takeIf { it.isNotEmpty() },
    bookingProviders = filtersViewModel.agentCodes.map { agentCode ->
        flightDataResponse?.agents?.entries?.firstOrNull { it.key == agentCode }?.value?.label?.let { AgentLabelFormatter.formatLabel(it, languageCode, countryCode) }
            ?: ""
    }.filter { it != "" }.takeIf { it.isNotEmpty() },
)
