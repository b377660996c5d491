/*
 * Robolectric test of the filters view model built through FiltersFragment's injected factory. It
 * parses a fixed set of boundaries from JSON with the SDK's Gson, feeds intentions and collects
 * the Applied side effects. It first moves every control to the ends of its range and checks that
 * the state is default and maps to an all-null request. It then narrows some filters, applies them
 * and checks the request mapped by toFiltersRequest. A second view model, started from a card's
 * filters, checks what Reset keeps.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.services.response.FilterBoundariesResponseBody
import com.welvono.sdk.flights.services.response.toFilterBoundaries
import com.welvono.sdk.flights.ui.fragments.FiltersFragment
import com.welvono.sdk.flights.ui.viewmodels.FiltersViewModel.Intention
import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FilterTimeDTO
import com.welvono.sdk.internal.domain.flights.FiltersRequestDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import java.time.LocalDate
import kotlinx.coroutines.launch
import mappers.toFiltersRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The filters screen's rules as the component builds its view model: a control moved to the ends of
 * the search's range filters nothing, and the chosen filters become the request the results are
 * polled with (leg times on the travel days, the arrival window as the days it covers).
 */
@RunWith(RobolectricTestRunner::class)
class FilterRulesTest {

    @Test
    fun fullRangesFilterNothingAndNarrowedOnesBecomeTheRequest() {
        TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k"))
        // The boundaries come from the JSON below, passed through the same Gson instance the SDK
        // uses and then mapped to the domain type.
        val boundaries = toFilterBoundaries(ComponentHolder.holder.gson().fromJson(BOUNDARIES, FilterBoundariesResponseBody::class.java))
        val dates = SelectedDates.FlightDates(LocalDate.of(2027, 3, 10), LocalDate.of(2027, 3, 15))
        fun city(code: String) = LocationInfo(Type.CITY, code, code, code, code, null, "0:0", null, null)
        val screen = FiltersFragment().also { FlightsComponent.get().inject(it) }
        // Builds a view model from the starting filters, the shared boundaries, an empty list and
        // a BER to ROM trip on the dates above, plus two fixed arguments.
        fun viewModel(filters: PelnoMexViewModel) =
            screen.viewModelLazy.get().create(filters, boundaries, emptyList(), TicketsInfo(city("BER"), city("ROM"), dates), 0, false)
        val vm = viewModel(PelnoMexViewModel())
        val applied = mutableListOf<PelnoMexViewModel>()
        // Collects the filters carried by each Applied side effect on the view model's scope.
        // Apply below is expected to produce exactly one.
        vm.viewModelScope.launch { vm.sideEffectFlow.collect { applied += (it as FiltersViewModel.SideEffect.Applied).filters } }
        fun send(vararg intents: Intention) {
            intents.forEach { vm.intentions.trySend(it) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The request with every one of its eleven fields null, meaning nothing is filtered.
        val noFilter = FiltersRequestDTO(null, null, null, null, null, null, null, null, null, null, null)

        // Every control at the ends of its range (leg 0 departs 06:00-22:00, leg 1 arrives over 50.5 h).
        send(
            Intention.SetMaxTransfers(2), Intention.SetMaxPrice(900.0), Intention.SetMaxTransferDuration(600f),
            Intention.SetDepartureTimeRange(0, listOf(360f, 1320f)), Intention.SetArrivalTimeRange(1, listOf(0f, 181_800f)),
            Intention.SetMaxTripDuration(0, 900f), Intention.SetWithoutNightTransfers(false),
        )
        assertTrue(vm.state.value.isDefault)
        assertEquals(noFilter, vm.state.value.filters.toFiltersRequest(dates, boundaries))

        // Narrowing: at most one transfer, leg 0 departing 06:00 to 12:00 (360 to 720 minutes),
        // and leg 1 arriving 1 h to 25 h after its earliest arrival. It also sets full baggage and
        // agent "2", then applies.
        send(
            Intention.SetMaxTransfers(1), Intention.SetDepartureTimeRange(0, listOf(360f, 720f)),
            Intention.SetArrivalTimeRange(1, listOf(3_600f, 90_000f)), Intention.SetBaggage(BaggageOptions.FULL_BAGGAGE),
            Intention.SetAgents(listOf("2")), Intention.Apply,
        )
        val request = applied.single().toFiltersRequest(dates, boundaries)
        // A maximum of one transfer becomes the list of allowed counts, 0 and 1.
        assertEquals(listOf(0, 1), request.transfersCount)
        assertEquals(listOf("full_baggage"), request.baggage)
        // The agent key "2" is sent as the number 2.
        assertEquals(listOf(2), request.agents)
        val outbound = request.segments!!.getValue("0")
        // The departure minutes are placed on leg 0's travel day, 10 March.
        assertEquals(listOf(FilterTimeDTO("2027-03-10T06:00:00", "2027-03-10T12:00:00")), outbound.departureTime)
        // Leg 0's arrival was not narrowed, so no arrival dates are sent for it.
        assertEquals(null, outbound.arrivalDate)
        // The return arrives from 08:30 on the 15th (its earliest arrival 07:30 plus an hour) to 08:30 on the 16th.
        val back = request.segments!!.getValue("1")
        // The window from 08:30 on the 15th to 08:30 on the 16th (07:30 plus 90,000 s, or 25 h)
        // covers two calendar days.
        assertEquals(listOf("2027-03-15", "2027-03-16"), back.arrivalDate)
        val window = back.arrivalTime!!.single()
        // Replaces a space separator with T and keeps the first 16 characters, so the check holds
        // whichever separator is used and whether or not seconds are present.
        assertEquals(listOf("2027-03-15T08:30", "2027-03-16T08:30"), listOf(window.min, window.max).map { it.replace(' ', 'T').take(16) })

        // Reset clears what the user chose but keeps the carriers of a ticket opened from its card.
        val card = viewModel(PelnoMexViewModel(maxTransfers = 0, carriers = listOf("LH")))
        card.intentions.trySend(Intention.Reset)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the carriers survive Reset; maxTransfers returns to its default.
        assertEquals(PelnoMexViewModel(carriers = listOf("LH")), card.state.value.filters)
    }

    private companion object {
        /**
         * Ranges used by the test: prices from 100 to 900, transfer counts 0 to 2, transfer
         * durations from 60 to 600, and agents "1" and "2". Leg "0" travels on 10 March and leg
         * "1" on 15 March, matching the dates above.
         */
        const val BOUNDARIES = """{"price":{"min":100,"max":900},"transfers_count":{"0":120,"1":100,"2":90},
            "transfers_duration":{"min":60,"max":600},"baggage":{"full_baggage":150,"no_baggage":100},"agents":{"1":"A","2":"B"},
            "departure_arrival_time":{
              "0":{"departure_time":{"min":"2027-03-10T06:00:00","max":"2027-03-10T22:00:00"},
                   "arrival_time":{"min":"2027-03-10T08:00:00","max":"2027-03-11T09:00:00"},"trip_duration":{"min":120,"max":900}},
              "1":{"departure_time":{"min":"2027-03-15T05:00:00","max":"2027-03-15T21:00:00"},
                   "arrival_time":{"min":"2027-03-15T07:30:00","max":"2027-03-17T10:00:00"},"trip_duration":{"min":100,"max":1000}}}}"""
    }
}
