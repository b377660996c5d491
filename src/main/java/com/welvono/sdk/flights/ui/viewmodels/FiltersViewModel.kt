/*
 * Keeps an editable copy of the search filters, plus slider limits that the mapper computes once
 * when the view model is built. Each intent swaps one part of that copy through a data-class copy,
 * and reduce returns the same state with only the filters replaced. Values that reach a limit are
 * turned into null before they are stored. Reset and Apply are the only intents that do more than
 * edit one field: Reset starts a fresh filter set, and Apply sends the current copy out as a side
 * effect.
 */
package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.flights.ui.mappers.FilterBounds
import com.welvono.sdk.flights.ui.mappers.FlightResultsMapper
import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.domain.flights.CitiesDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Filters screen of the search results. It starts from the filters in force ([searchResult]) and
 * the search's boundaries, edits a copy as the user moves sliders and switches, and hands the
 * result back with Apply. A slider moved back to its full range stops filtering on that field.
 * Leg 0 is the outbound flight, leg 1 the return.
 */
internal class FiltersViewModel(
    searchResult: PelnoMexViewModel,
    filters: FilterBoundariesDTO,
    val cities: List<CitiesDTO>,
    val ticketsInfo: TicketsInfo,
    val primaryColor: Int,
    val isDarkBackground: Boolean,
    private val mapper: FlightResultsMapper,
) : BaseViewModel<FiltersViewModel.Intention, FiltersViewModel.State, FiltersViewModel.SideEffect>() {

    /** Builds the view model from the screen's runtime values (see FlightResultsFactory). */
    interface Factory {
        /**
         * The mapper is not a parameter here, so the implementation supplies it; the other values
         * come from the screen when it opens.
         */
        fun create(
            searchResult: PelnoMexViewModel,
            filters: FilterBoundariesDTO,
            cities: List<CitiesDTO>,
            ticketsInfo: TicketsInfo,
            primaryColor: Int,
            isDarkBackground: Boolean,
        ): FiltersViewModel
    }

    /**
     * A null value in any intent clears that filter. In the per-leg intents, leg 0 sets the
     * outbound fields and any other index sets the return fields.
     */
    sealed class Intention {
        class SetSorting(val sorting: SearchResultsSorting) : Intention()
        class SetMaxTransfers(val count: Int?) : Intention()
        class SetMaxTransferDuration(val minutes: Float?) : Intention()
        class SetMaxPrice(val price: Double?) : Intention()
        /**
         * Only the first and last elements of the range are used, and at least two are needed;
         * fewer clears the filter.
         */
        class SetDepartureTimeRange(val leg: Int, val range: List<Float>?) : Intention()
        class SetArrivalTimeRange(val leg: Int, val range: List<Float>?) : Intention()
        class SetMaxTripDuration(val leg: Int, val minutes: Float?) : Intention()
        class SetBaggage(val option: BaggageOptions?) : Intention()
        class SetWithoutAirportChange(val enabled: Boolean) : Intention()
        class SetWithoutNightTransfers(val enabled: Boolean) : Intention()
        class SetAirports(
            val departure: List<String>,
            val arrival: List<String>,
            val returnDeparture: List<String>,
            val returnArrival: List<String>,
        ) : Intention()
        class SetAgents(val agents: List<String>) : Intention()
        class SetAirlines(val airlines: List<String>, val alliances: List<String>) : Intention()
        class SetTransferAirports(val airports: List<String>) : Intention()
        /**
         * Starts a default filter set, keeping only the carriers of the current draft.
         */
        object Reset : Intention()
        object Apply : Intention()
    }

    /**
     * The reducer only ever replaces filters, so boundaries, isRoundTrip and bounds stay as built
     * for the whole life of the screen.
     */
    data class State(
        val filters: PelnoMexViewModel,
        val boundaries: FilterBoundariesDTO,
        val isRoundTrip: Boolean,
        /** The boundaries read for the screen's controls. */
        val bounds: FilterBounds,
    ) {
        /**
         * Lets the screen tell whether any filter is set, for example to enable a reset control.
         */
        val isDefault: Boolean get() = filters.isDefault
    }

    /**
     * Emitted only by Apply; it carries the filter set as it was when Apply was handled.
     */
    sealed class SideEffect {
        class Applied(val filters: PelnoMexViewModel) : SideEffect()
    }

    /**
     * A trip counts as a round trip when the dates have a return date; bounds are mapped once here
     * from the boundaries and the trip.
     */
    override val _state: MutableStateFlow<State> = MutableStateFlow(
        State(
            filters = searchResult,
            boundaries = filters,
            isRoundTrip = ticketsInfo.dates.returnDate != null,
            bounds = mapper.toBounds(filters, ticketsInfo),
        )
    )

    /**
     * Reads the latest state each time, so intents apply one after another to the same draft.
     */
    override fun reduce(intent: Intention): State {
        val s = state.value
        val f = s.filters
        val b = s.bounds
        // Maximum-type values collapse to null at the top of their range. For example, with a
        // transfer bound of 2, a count of 2 or 3 stores null and a count of 1 stores 1; with no
        // bound, the count is kept as given.
        val next = when (intent) {
            is Intention.SetSorting -> f.copy(sorting = intent.sorting)
            is Intention.SetMaxTransfers ->
                f.copy(maxTransfers = intent.count?.takeUnless { b.maxTransfers != null && it >= b.maxTransfers })
            is Intention.SetMaxTransferDuration ->
                f.copy(maxTransferMinutes = intent.minutes.upTo(b.transferDurationMax))
            is Intention.SetMaxPrice ->
                f.copy(maxPrice = intent.price?.takeUnless { b.priceMax != null && it >= b.priceMax })
            is Intention.SetDepartureTimeRange -> {
                // An index past the bounds list gives a null leg, so both limits are null and any
                // range of two or more values is kept as given.
                val leg = b.legs.getOrNull(intent.leg)
                // Departure ranges are checked against the leg's own earliest and latest
                // departure.
                val range = intent.range.within(leg?.departureFrom, leg?.departureTo)
                if (intent.leg == 0) f.copy(departureTimeRange = range) else f.copy(returnDepartureTimeRange = range)
            }
            is Intention.SetArrivalTimeRange -> {
                val leg = b.legs.getOrNull(intent.leg)
                // Arrival ranges start at 0 and are checked against the leg's arrival span.
                val range = intent.range.within(0f, leg?.arrivalSpan)
                if (intent.leg == 0) f.copy(arrivalTimeRange = range) else f.copy(returnArrivalTimeRange = range)
            }
            is Intention.SetMaxTripDuration -> {
                // A duration at or above the leg's longest trip stores null, which removes the
                // limit.
                val minutes = intent.minutes.upTo(b.legs.getOrNull(intent.leg)?.tripDurationMax)
                if (intent.leg == 0) f.copy(maxTripMinutes = minutes) else f.copy(maxReturnTripMinutes = minutes)
            }
            is Intention.SetBaggage -> f.copy(baggageOption = intent.option)
            is Intention.SetWithoutAirportChange -> f.copy(refundable = intent.enabled.takeIf { it })
            is Intention.SetWithoutNightTransfers -> f.copy(exchangeable = intent.enabled.takeIf { it })
            is Intention.SetAirports -> f.copy(
                stopOptions = intent.departure,
                connectingStopOptions = intent.arrival,
                returnStopOptions = intent.returnDeparture,
                returnConnectingStopOptions = intent.returnArrival,
            )
            is Intention.SetAgents -> f.copy(agentCodes = intent.agents)
            is Intention.SetAirlines -> f.copy(airlineCodes = intent.airlines, allianceCodes = intent.alliances)
            is Intention.SetTransferAirports -> f.copy(ticketClasses = intent.airports)
            // Carriers survive a reset, while sorting and every other filter go back to their
            // defaults.
            Intention.Reset -> PelnoMexViewModel(carriers = f.carriers)
            // The side effect is sent with trySend and its result is not checked; the draft itself
            // is returned unchanged.
            Intention.Apply -> {
                sideEffectChannel.trySend(SideEffect.Applied(f))
                f
            }
        }
        // Bounds and boundaries are carried over untouched.
        return s.copy(filters = next)
    }

    /** Null (no filter) when the value reaches the top of the range. */
    private fun Float?.upTo(max: Float?): Float? = this?.takeUnless { max != null && it >= max }

    /** Null (no filter) when the range covers the whole [min, max] span. */
    private fun List<Float>?.within(min: Float?, max: Float?): List<Float>? {
        // A longer list is cut down to its first and last values.
        val range = this?.takeIf { it.size >= 2 } ?: return null
        // For example, with min 0 and max 1440, [0, 1440] or [-5, 2000] gives null, and [0, 600]
        // gives [0, 600]; a null limit counts as reached on that side.
        val whole = (min == null || range.first() <= min) && (max == null || range.last() >= max)
        return if (whole) null else listOf(range.first(), range.last())
    }
}
