/*
 * Keeps the chosen flight dates and the calendar's price labels in one State. DatesSelected turns
 * the tapped days into departure and return dates and starts a price load for the route. The load
 * comes back later as a PricesLoaded intention that fills the per-day price map and labels.
 * ConfirmClicked sends the dates out as a side effect. loadedRoute ties the two paths together by
 * marking whose prices are wanted.
 */
package com.welvono.sdk.flights.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.welvono.sdk.flights.ui.builders.CalendarPriceItemsBuilder
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.utils.toLocalDate
import app.ui.items.CalendarPriceItem
import java.text.NumberFormat
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import queries.join
import queries.oneWayQuery
import ru.cleverpumpkin.calendar.CalendarDate
import usecase.CalendarPricesUseCase

/**
 * Date picker of the search form. The chosen calendar days become the flight dates; when the
 * route is known, one-way prices for the coming year are loaded once per route and shown under
 * the days, and [State.price] is the price of the chosen departure day ("" when unknown).
 */
internal class CalendarViewModel(
    private val pricesUseCase: CalendarPricesUseCase,
    private val priceItemsBuilder: CalendarPriceItemsBuilder,
    private val commonPrefs: CommonPreferences,
) : BaseViewModel<CalendarViewModel.Intention, CalendarViewModel.State, CalendarViewModel.SideEffect>() {

    sealed class Intention {
        class DatesSelected(val from: LocationInfo?, val to: LocationInfo?, val dates: List<CalendarDate>) : Intention()
        object ConfirmClicked : Intention()
        class PricesLoaded(val route: String, val prices: List<CalendarPriceDTO>) : Intention()
    }

    data class State(
        val selectedDates: SelectedDates.FlightDates = SelectedDates.FlightDates(),
        val datesAdditionalTexts: List<CalendarPriceItem> = emptyList(),
        val price: String = "",
        val prices: Map<LocalDate, CalendarPriceDTO> = emptyMap(),
    )

    sealed class SideEffect {
        class DatesConfirmed(val dates: SelectedDates.FlightDates) : SideEffect()
    }

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    private var loadedRoute: String? = null
    private var job: Job? = null

    override fun reduce(intent: Intention): State {
        val s = state.value
        return when (intent) {
            is Intention.DatesSelected -> {
                // Days that do not convert are dropped; sorting makes the earliest day the
                // departure whatever order the calendar gives them in.
                val days = intent.dates.mapNotNull { toLocalDate(it) }.sorted()
                val dates = when {
                    days.isEmpty() -> SelectedDates.FlightDates()
                    // A single day means a one-way trip; with more days only the first and last
                    // count, e.g. 3, 5 and 9 June give departure 3 June and return 9 June.
                    days.size == 1 || days.first() == days.last() -> SelectedDates.FlightDates(days.first(), null)
                    else -> SelectedDates.FlightDates(days.first(), days.last())
                }
                loadPrices(intent.from, intent.to)
                // The price is read from prices already loaded, so for a new route it stays ""
                // until PricesLoaded arrives.
                s.copy(selectedDates = dates, price = priceOf(dates.departDate, s.prices))
            }

            Intention.ConfirmClicked -> {
                sideEffectChannel.trySend(SideEffect.DatesConfirmed(s.selectedDates))
                s
            }

            is Intention.PricesLoaded -> {
                // A response for any route but the latest one requested is stale and is ignored.
                if (intent.route != loadedRoute) return s
                // Prices without a departure time are left out of the map, and for each local day
                // in the device's zone only the cheapest entry is kept.
                val prices = intent.prices
                    .filter { it.departureAt != null }
                    .groupBy { it.departureAt!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
                    .mapValues { (_, list) -> list.minBy { it.value } }
                s.copy(
                    datesAdditionalTexts = priceItemsBuilder.buildPriceItems(intent.prices),
                    prices = prices,
                    price = priceOf(s.selectedDates.departDate, prices),
                )
            }
        }
    }

    private fun priceOf(date: LocalDate?, prices: Map<LocalDate, CalendarPriceDTO>): String {
        val dto = date?.let { prices[it] } ?: return ""
        // The user's currency sign is preferred over the price's own code; e.g. value 12345 with
        // sign € gives "12,345 €" in a locale grouping with commas.
        val sign = commonPrefs.selectedCurrency?.sign ?: dto.currency.uppercase()
        return NumberFormat.getIntegerInstance().format(dto.value) + "\u00A0" + sign
    }

    private fun loadPrices(from: LocationInfo?, to: LocationInfo?) {
        val origin = from?.iata ?: return
        val destination = to?.iata ?: return
        val route = "$origin-$destination"
        // The route is marked before the request starts, so repeated selections on the same route
        // neither reload nor cancel a load in flight.
        if (route == loadedRoute) return
        loadedRoute = route
        job?.cancel()
        job = viewModelScope.launch {
            val today = LocalDate.now()
            val query = oneWayQuery(
                0,
                origin,
                destination,
                today.toString(),
                today.plusDays(DAYS_AHEAD).toString(),
                commonPrefs.selectedCurrency?.code,
                false,
                false,
            )
            // A failure clears the mark only while no newer route has replaced it, so a later
            // DatesSelected for this route requests again.
            pricesUseCase.getCalendarPrices(JSONObject().put("query", join(listOf(query))).toString())
                .onSuccess { intentions.trySend(Intention.PricesLoaded(route, it.prices)) }
                // Without prices the calendar still works; the next route tries again.
                .onFailure { if (loadedRoute == route) loadedRoute = null }
        }
    }

    private companion object {
        const val DAYS_AHEAD = 365L
    }
}
