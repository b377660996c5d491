package com.welvono.sdk.flights.ui.mappers

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.text.NumberFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Limits of one leg: departure window in minutes from midnight of the travel day, arrival window
 * in seconds from the leg's earliest arrival, trip duration in minutes. Null where the search
 * gave nothing.
 */
internal data class LegBounds(
    val departureFrom: Float?,
    val departureTo: Float?,
    val arrivalSpan: Float?,
    val tripDurationMin: Float?,
    val tripDurationMax: Float?,
)

/**
 * What the filters screen may offer for one search, read from its filter boundaries: ranges for
 * the sliders, the cheapest price per transfer count and per baggage choice (as price texts),
 * which switches make sense, and how many entries each list sheet has.
 */
internal data class FilterBounds(
    val priceMin: Double?,
    val priceMax: Double?,
    val currencySign: String,
    /** Transfer count to the cheapest price text with that many transfers, fewest first. */
    val transferPrices: Map<Int, String>,
    val maxTransfers: Int?,
    val transferDurationMin: Float?,
    val transferDurationMax: Float?,
    val legs: List<LegBounds>,
    val fullBaggagePrice: String?,
    val noBaggagePrice: String?,
    val hasNightTransfers: Boolean,
    val hasAirportChange: Boolean,
    val airportsCount: Int,
    val agentsCount: Int,
    val airlinesCount: Int,
    val transferAirportsCount: Int,
) {
    val hasBaggageChoice: Boolean
        get() = fullBaggagePrice != null && noBaggagePrice != null
}

/**
 * Turns a search's filter boundaries into [FilterBounds], pricing in the selected currency.
 */
internal class FlightResultsMapper(
    private val prefs: CommonPreferences,
) {

    fun toBounds(boundaries: FilterBoundariesDTO, ticketsInfo: TicketsInfo): FilterBounds {
        val sign = prefs.selectedCurrency?.sign.orEmpty()
        val transferPrices = boundaries.transfersCount.orEmpty()
            .mapNotNull { (key, price) -> key.toIntOrNull()?.let { it to priceText(price, sign) } }
            .sortedBy { it.first }
            .toMap()
        val legDays = listOf(ticketsInfo.dates.departDate, ticketsInfo.dates.returnDate)
        val legs = boundaries.departureArrivalTime.orEmpty().entries
            .sortedBy { it.key.toIntOrNull() ?: Int.MAX_VALUE }
            .mapIndexed { index, (_, times) ->
                val day = legDays.getOrNull(index)
                val departureMin = times.departureTime?.min?.let(::parse)
                val departureMax = times.departureTime?.max?.let(::parse)
                val arrivalMin = times.arrivalTime?.min?.let(::parse)
                val arrivalMax = times.arrivalTime?.max?.let(::parse)
                LegBounds(
                    departureFrom = minutesFrom(day, departureMin),
                    departureTo = minutesFrom(day, departureMax),
                    arrivalSpan = if (arrivalMin != null && arrivalMax != null) {
                        Duration.between(arrivalMin, arrivalMax).seconds.toFloat()
                    } else null,
                    tripDurationMin = times.tripDuration?.min?.toFloat(),
                    tripDurationMax = times.tripDuration?.max?.toFloat(),
                )
            }
        val airports = boundaries.airports.orEmpty().values
            .sumOf { it.departure.orEmpty().size + it.arrival.orEmpty().size }
        return FilterBounds(
            priceMin = boundaries.price?.min,
            priceMax = boundaries.price?.max,
            currencySign = sign,
            transferPrices = transferPrices,
            maxTransfers = transferPrices.keys.maxOrNull(),
            transferDurationMin = boundaries.transfersDuration?.min?.toFloat(),
            transferDurationMax = boundaries.transfersDuration?.max?.toFloat(),
            legs = legs,
            fullBaggagePrice = boundaries.baggage?.fullBaggage?.let { priceText(it, sign) },
            noBaggagePrice = boundaries.baggage?.noBaggage?.let { priceText(it, sign) },
            hasNightTransfers = boundaries.hasNightTransfers == true,
            hasAirportChange = boundaries.hasTransfersWithAirportChange == true,
            airportsCount = airports,
            agentsCount = boundaries.agents.orEmpty().size,
            airlinesCount = boundaries.airlines.orEmpty().size + boundaries.alliances.orEmpty().size,
            transferAirportsCount = boundaries.transfersAirports.orEmpty().size,
        )
    }

    fun priceText(value: Double, sign: String = prefs.selectedCurrency?.sign.orEmpty()): String =
        (NumberFormat.getIntegerInstance().format(value) + "\u00A0" + sign).trim()

    /** Minutes from midnight of [day] (or of the time's own day) to [time]. */
    private fun minutesFrom(day: LocalDate?, time: LocalDateTime?): Float? {
        time ?: return null
        val start = (day ?: time.toLocalDate()).atStartOfDay()
        return Duration.between(start, time).toMinutes().toFloat()
    }

    private fun parse(text: String): LocalDateTime? =
        runCatching { LocalDateTime.parse(text.trim().replace(' ', 'T').take(ISO_LENGTH)) }.getOrNull()

    private companion object {
        const val ISO_LENGTH = 19
    }
}
