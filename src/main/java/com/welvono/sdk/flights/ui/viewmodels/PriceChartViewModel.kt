/*
 * Loads flight calendar prices in the background and turns them into two chart lists: toItems,
 * with one price per departure date, and fromItems, with prices for the chosen departure. Every
 * Intent goes through reduce, which returns a modified copy of the current ViewState. The
 * background loaders report back by sending SetToItems, SelectDates or ShowError through
 * intentions. roundTripPrices and minPricesByDate are filled by the loaders and read by reduce
 * whenever dates change, so LoadTickets must run first; date selections made earlier build charts
 * from empty or partial data.
 */
package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.flights.ui.builders.PriceChartBuilder
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnChartPriceDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.utils.formatIsoDate
import com.welvono.sdk.internal.ui.utils.runInBackground
import com.welvono.sdk.internal.ui.utils.toDate
import com.welvono.sdk.internal.ui.utils.toLocalDate2
import com.welvono.sdk.internal.utils.pmap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import logging.logError
import usecase.CalendarPricesUseCase
import queries.join
import queries.oneWayQuery
import queries.roundTripQuery
import java.time.LocalDate
import org.json.JSONObject
import ru.cleverpumpkin.calendar.CalendarDate

internal class PriceChartViewModel(
    private val api: CalendarPricesUseCase,
    private val chartBuilder: PriceChartBuilder
) : BaseViewModel<PriceChartViewModel.Intent, PriceChartViewModel.ViewState, PriceChartViewModel.Effect>() {

    /**
     * snappedToDepartureDate is reset to false by every successful LoadTickets and set to true
     * only by ResetSnap.
     */
    data class ViewState(
        val departDate: LocalDate = LocalDate.now(),
        val returnDate: LocalDate? = null,
        val toItems: List<PriceChartItem> = emptyList(),
        val fromItems: List<PriceChartItem> = emptyList(),
        val error: Throwable? = null,
        val snappedToDepartureDate: Boolean = false
    )

    interface Effect

    sealed interface Intent {
        class SelectDates(val departDate: LocalDate, val returnDate: LocalDate) : Intent
        class LoadTickets(val ticketsInfo: TicketsInfo, val roundTrip: Boolean = false, val returnOnly: Boolean = false) : Intent
        class ShowError(val error: Throwable) : Intent
        class SelectDepartDate(val departDate: LocalDate) : Intent
        class SelectChartItem(val items: List<PriceChartItem>) : Intent
        class SelectReturnDate(val returnDate: LocalDate) : Intent
        class SetFromItems(val items: List<PriceChartItem>) : Intent
        class UpdateFromItems(val items: List<PriceChartItem>) : Intent
        class SetToItems(val items: List<PriceChartItem>) : Intent
        object ResetSnap : Intent
    }

    /**
     * The initial state uses today as departure date and has no return date, so loading decides
     * between the one-way and round-trip paths from the tickets info, not from this default.
     */
    override val _state = MutableStateFlow(ViewState())

    var selectedFromItem: PriceChartItem? = null
    var selectedToItem: PriceChartItem? = null

    /**
     * Kept so that a new load cancels the previous one instead of both writing into the shared
     * price lists.
     */
    private var calendarJob: Job? = null

    /**
     * Accumulates every page of round-trip prices for the current route and is emptied on each
     * LoadTickets.
     */
    private val roundTripPrices = mutableListOf<ReturnChartPriceDTO>()
    /**
     * Holds, per departure date, half of the cheapest round-trip price, as computed in
     * buildRoundTripItems, and is passed unchanged to the return chart builder.
     */
    private val minPricesByDate = mutableMapOf<LocalDate, Double>()

    override fun reduce(intent: Intent): ViewState =
        _state.value.let { viewState ->
            when (intent) {
                is Intent.LoadTickets -> {
                    val originCode = intent.ticketsInfo.from?.iata
                    val destinationCode = intent.ticketsInfo.to?.iata
                    val departDate = intent.ticketsInfo.dates.departDate

                    // Origin code, destination code and departure date are all required; if any is
                    // null the state only gets an error and nothing is loaded.
                    if (originCode != null && destinationCode != null && departDate != null) {
                        // Cleared before loading so pages from a previous route are not mixed into
                        // the new totals.
                        roundTripPrices.clear()
                        loadCalendarPrices(
                            originCode,
                            destinationCode,
                            intent.ticketsInfo.dates.returnDate,
                            intent.roundTrip,
                            intent.returnOnly
                        )
                        // Both charts are emptied so the old route's bars are not shown while the
                        // new prices load.
                        viewState.copy(
                            departDate = departDate,
                            returnDate = intent.ticketsInfo.dates.returnDate,
                            toItems = emptyList(),
                            fromItems = emptyList(),
                            error = null,
                            snappedToDepartureDate = false
                        )
                    } else {
                        viewState.copy(error = IllegalStateException("Incomplete tickets info"))
                    }
                }

                is Intent.SelectDates -> {
                    // Sent by buildRoundTripItems once loading ends. Every stored price must have
                    // segmentsDepartureAt set, since the !! throws NullPointerException otherwise.
                    val chartItems = buildChartItems(
                        departureDate = intent.departDate,
                        returnDate = intent.returnDate,
                        prices = roundTripPrices.groupBy { it.segmentsDepartureAt!! },
                        minPricesByDate = this.minPricesByDate
                    )
                    viewState.copy(fromItems = chartItems)
                }

                is Intent.SetToItems -> {
                    viewState.copy(toItems = intent.items)
                }

                is Intent.UpdateFromItems -> {
                    viewState.copy(fromItems = intent.items)
                }

                is Intent.ShowError -> {
                    viewState.copy(error = intent.error)
                }

                is Intent.ResetSnap -> {
                    viewState.copy(snappedToDepartureDate = true)
                }

                is Intent.SelectDepartDate -> {
                    // Marks the bar on the new departure date as SELECTED unless it is DUMMY, and
                    // turns any previously selected bar back to NORMAL. For example, choosing the
                    // 12th selects that bar and releases the 10th.
                    val updatedState = state.value.toItems.map {
                        val newState = when {
                            it.date == intent.departDate && it.state != PriceChartItem.State.DUMMY -> PriceChartItem.State.SELECTED
                            it.state == PriceChartItem.State.SELECTED -> PriceChartItem.State.NORMAL
                            else -> it.state
                        }
                        it.copy(state = newState)
                    }

                    if (viewState.returnDate == null) {
                        viewState.copy(
                            departDate = intent.departDate,
                            toItems = updatedState
                        )
                    } else {
                        // Keeps the return date from preceding departure: with return on the 10th
                        // and a new departure on the 12th, the return becomes the 12th.
                        val returnDate = if (intent.departDate > viewState.returnDate) {
                            intent.departDate
                        } else {
                            viewState.returnDate
                        }

                        val chartItems = buildChartItems(
                            departureDate = intent.departDate,
                            returnDate = returnDate,
                            prices = roundTripPrices.groupBy { it.segmentsDepartureAt!! },
                            minPricesByDate = this.minPricesByDate
                        )

                        viewState.copy(
                            departDate = intent.departDate,
                            returnDate = returnDate,
                            toItems = updatedState,
                            fromItems = chartItems
                        )
                    }
                }

                is Intent.SelectReturnDate -> {
                    val chartItems = buildChartItems(
                        departureDate = viewState.departDate,
                        returnDate = intent.returnDate,
                        prices = roundTripPrices.groupBy { it.segmentsDepartureAt!! },
                        minPricesByDate = this.minPricesByDate
                    )
                    viewState.copy(returnDate = intent.returnDate, fromItems = chartItems)
                }

                is Intent.SetFromItems -> {
                    viewState.copy(fromItems = intent.items)
                }

                is Intent.SelectChartItem -> {
                    // Only the first SELECTED item counts, and the return chart is built with that
                    // date as both departure and return. Without a selected item the state stays
                    // unchanged.
                    val selectedItem = findSelectedItem(intent.items)
                    if (selectedItem != null) {
                        val updatedItems = intent.items
                        val chartItems = buildChartItems(
                            departureDate = selectedItem.date,
                            returnDate = selectedItem.date,
                            prices = roundTripPrices.groupBy { it.segmentsDepartureAt!! },
                            minPricesByDate = this.minPricesByDate
                        )
                        viewState.copy(toItems = updatedItems, fromItems = chartItems)
                    } else {
                        viewState
                    }
                }
            }
        }

    private companion object {
        /**
         * A response with fewer prices than this is treated as the last page of round-trip
         * results.
         */
        private const val MAX_PRICES_PER_REQUEST = 2700
        private const val INITIAL_INDEX = 0
    }

    /**
     * Joins the query strings and wraps them as the "query" field of a JSON object, which is the
     * body passed to the use case.
     */
    private fun List<String>.toJsonQuery(): String = JSONObject().put("query", join(this)).toString()

    /**
     * Cancelling first ensures only the latest load runs. The presence of a return date alone
     * chooses the round-trip or one-way request, while roundTrip and returnOnly are only forwarded
     * into the query.
     */
    private fun loadCalendarPrices(from: String, to: String, returnDate: LocalDate?, roundTrip: Boolean, returnOnly: Boolean) {
        calendarJob?.cancel()
        calendarJob = runInBackground {
            if (returnDate != null) {
                getRoundTripCalendarPrices(from, to, INITIAL_INDEX, MAX_PRICES_PER_REQUEST, roundTrip, returnOnly)
            } else {
                getOneWayTripCalendarPrices(from, to, roundTrip, returnOnly)
            }
        }
    }

    /**
     * Pages recursively: index goes 0, 2700, 5400 and so on until a page has fewer than 2700
     * prices. A total of exactly 5400 ends with a third request that returns an empty page.
     */
    private suspend fun getRoundTripCalendarPrices(from: String, to: String, index: Int, limit: Int, roundTrip: Boolean, returnOnly: Boolean) {
        val query = buildRoundTripQueries(from, to, index, limit, roundTrip, returnOnly).toJsonQuery()
        api.getReturnChartPrices(query)
            .onSuccess { dto ->
                if (dto.prices.size < MAX_PRICES_PER_REQUEST) {
                    dto.prices.let { roundTripPrices.addAll(it) }
                    // Read from the current state when the last page arrives, so a date chosen
                    // during loading is used. Items are built only if the state has a return date
                    // at that point.
                    val departDate = state.value.departDate
                    state.value.returnDate?.let {
                        buildRoundTripItems(departDate, it)
                    }
                } else {
                    // A full page was returned, so request the next one
                    roundTripPrices.addAll(dto.prices)
                    getRoundTripCalendarPrices(from, to, index + limit, limit, roundTrip, returnOnly)
                }
            }
            .onFailure { error ->
                logError("Error getting initial calendar prices ${error.stackTrace} ${error.localizedMessage}")
                // A failure on any page stops the paging; prices from earlier pages stay in
                // roundTripPrices.
                intentions.trySend(Intent.ShowError(error))
            }
    }

    private suspend fun getOneWayTripCalendarPrices(from: String, to: String, roundTrip: Boolean, returnOnly: Boolean) {
        val query = buildOneWayQueries(from, to, roundTrip, returnOnly).toJsonQuery()
        api.getCalendarPrices(query)
            .onSuccess { calendarPricesDTO ->
                val calendarPricesDTOMap = calendarPricesDTO.prices.filter { it.departureAt != null }.associateBy { it.departureAt!!.toLocalDate2() }
                intentions.trySend(Intent.SetToItems(chartBuilder.buildPriceChartItems(calendarPricesDTOMap, this.state.value.departDate)))
            }
            .onFailure { error ->
                logError("Error getting initial calendar prices $error ${error.localizedMessage}")
                intentions.trySend(Intent.ShowError(error))
            }
    }

    private suspend fun buildRoundTripItems(departDate: LocalDate, returnDate: LocalDate) {
        // Grouped by departureAt, the outbound date, whereas reduce groups the same list by
        // segmentsDepartureAt.
        val pricesByDate = roundTripPrices.groupBy { it.departureAt!! }

        // Takes the cheapest price per date and halves it, computed in parallel through pmap. For
        // example, a cheapest price of 300 on the 5th becomes 150.
        val minValuesMap = pricesByDate.pmap { entry ->
            entry.key to (entry.value.minOf { price -> price.value }) / 2
        }.toMap()

        // Replaced wholesale so dates from an earlier route do not linger.
        minPricesByDate.clear()
        minPricesByDate.putAll(minValuesMap)

        // Wraps each halved price in a CalendarPriceDTO so the same chart builder used by the
        // one-way path can draw the departure chart.
        val calendarDTOs = minValuesMap.mapValues { (date, price) ->
            CalendarPriceDTO(
                date.toDate(),
                price,
                ""
            )
        }
        intentions.trySend(Intent.SetToItems(chartBuilder.buildPriceChartItems(calendarDTOs, departDate)))

        // Sent after SetToItems so the return chart is built once the departure chart has been
        // queued.
        intentions.trySend(Intent.SelectDates(departDate, returnDate))
    }

    private fun buildOneWayQueries(from: String, to: String, roundTrip: Boolean, returnOnly: Boolean): List<String> {
        // Requests one-way prices for the window from today to 365 days ahead; the currency code
        // may be null.
        val today = CalendarDate.today
        return listOf(
            oneWayQuery(
                0,
                from,
                to,
                today.date.formatIsoDate(),
                today.plusDays(365).date.formatIsoDate(),
                CurrencyProvider.currency()?.code,
                roundTrip,
                returnOnly
            ),
        )
    }

    /**
     * Outbound and return windows are the same 365-day range from today, and index and limit
     * select the page to request.
     */
    private fun buildRoundTripQueries(from: String, to: String, index: Int, limit: Int, roundTrip: Boolean, returnOnly: Boolean): List<String> {
        val today = CalendarDate.today
        return listOf(
            roundTripQuery(
                0,
                from,
                to,
                today.date.formatIsoDate(),
                today.plusDays(365).date.formatIsoDate(),
                today.date.formatIsoDate(),
                today.plusDays(365).date.formatIsoDate(),
                CurrencyProvider.currency()?.code,
                index,
                limit,
                roundTrip,
                returnOnly
            )
        )
    }

    fun findSelectedItem(items: List<PriceChartItem>): PriceChartItem? = items.firstOrNull { it.state == PriceChartItem.State.SELECTED }

    private fun buildChartItems(
        departureDate: LocalDate,
        returnDate: LocalDate,
        prices: Map<LocalDate, List<ReturnChartPriceDTO>>,
        minPricesByDate: Map<LocalDate, Double>
    ): List<PriceChartItem> {
        // Within each segmentsDepartureAt bucket, keeps only prices whose departureAt equals the
        // chosen departure date.
        val allPricesForDay = prices.mapValues { (_, priceList) ->
            priceList.filter { it.departureAt == departureDate }
        }

        // Empty buckets are dropped and each remaining bucket keeps its cheapest price. For
        // example, a bucket holding 200 and 180 for the chosen departure yields 180.
        val minPrices = allPricesForDay.filterValues { it.isNotEmpty() }.mapValues { (_, priceList) ->
            priceList.minBy { it.value }
        }

        return chartBuilder.buildReturnChartItems(
            departureDate,
            returnDate,
            minPrices,
            minPricesByDate
        )
    }
}
