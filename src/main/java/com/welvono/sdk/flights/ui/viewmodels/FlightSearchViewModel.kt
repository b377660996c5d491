/*
 * Runs a flight search and keeps the results list on screen up to date. Every coroutine reports
 * back only by sending an intent, so all state changes happen in reduce. A Search intent bumps a
 * generation counter, cancels the running jobs and asks the repository to start a search. The
 * Started answer stores the results host and search id, schedules expiry and starts a polling
 * loop, whose answers come back as ResultsLoaded. Messages carrying an old generation number are
 * ignored. Expiry is checked against a second counter so that applying filters does not extend the
 * search. Price display changes and favourites edit the same state.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import app.flights.tickets.TicketsInfoRepository
import app.item.ErrorItem
import app.item.SearchSkeletonItem
import app.item.ZeroDataItem
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestFactory
import com.welvono.sdk.flights.ui.builders.SearchResultsItemBuilder
import com.welvono.sdk.flights.ui.utils.AlarmBroadcastReceiver
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.flights.utils.sortedBy
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import data.TicketRepository
import java.text.NumberFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import mappers.toFiltersRequest
import network.ApiError
import repositories.SessionStore

/**
 * Search results screen. Search starts a search for the asked route, dates and passengers, then
 * polls its results host until the search is over, rebuilding the list on every answer. Filters
 * chosen on the filters screen are applied by polling the same search again with them. The search
 * goes stale after the time its server gives it: the screen is then told to offer a new search.
 * The star saves or removes the search among the favourites.
 */
internal class FlightSearchViewModel(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val prefs: CommonPreferences,
    private val requestFactory: SearchAffiliateRequestFactory,
    private val ticketRepository: TicketRepository,
    private val sessionStore: SessionStore,
    private val favorites: TicketsInfoRepository,
    private val itemBuilder: SearchResultsItemBuilder,
    private val flightsPrefs: FlightsPreferences,
) : BaseViewModel<FlightSearchViewModel.Intention, FlightSearchViewModel.State, FlightSearchViewModel.SideEffect>() {

    /**
     * The last five intents carry the generation that produced them, so reduce can drop messages
     * from a search or poll that has been replaced.
     */
    sealed class Intention {
        /**
         * fromInfo suppresses the interstitial. resetFilters false keeps the filters already in
         * state for the new search.
         */
        class Search(val info: TicketsInfo, val resetFilters: Boolean = true, val fromInfo: Boolean = false) : Intention()
        class SetRefreshing(val refreshing: Boolean) : Intention()
        class ApplyFilters(val filters: PelnoMexViewModel) : Intention()
        class SetTicketOpening(val opening: Boolean) : Intention()
        class SetTicketResult(val result: Boolean) : Intention()
        class SetLoading(val loading: Boolean) : Intention()
        class ScrollTop(val scrolledTop: Boolean) : Intention()
        object ToggleFavorite : Intention()
        object UpdateFavorite : Intention()
        object Retry : Intention()

        // Sent by the view model itself.
        class Started(val generation: Int, val resultsUrl: String, val searchId: String, val ttlMs: Long) : Intention()
        /**
         * Sent once for each successful poll answer, whether partial or final.
         */
        class ResultsLoaded(val generation: Int, val results: SearchResultsResponseDTO) : Intention()
        class Failed(val generation: Int, val error: Throwable) : Intention()
        class Expired(val generation: Int) : Intention()
        /**
         * The id is the new value of the flight price display preference.
         */
        class PriceDisplayChanged(val id: Int) : Intention()
    }

    /** What the screen needs to open a ticket by itself (a shared link names one). */
    data class PriceInfo(val showPricePerPerson: Boolean, val pricePerPerson: String, val price: String)
    /**
     * The id comes from the ticket and the price texts from its cheapest proposal; see
     * ticketClick.
     */
    data class TicketClick(val id: String, val priceInfo: PriceInfo)

    /**
     * Effects are sent with trySend from reduce and from background jobs.
     */
    sealed class SideEffect {
        object ShowInterstitial : SideEffect()
        class OpenTicket(val ticket: TicketClick) : SideEffect()
        object Restart : SideEffect()
        object ShowExit : SideEffect()
        class ShowDialog(@StringRes val text: Int) : SideEffect()
    }

    /**
     * startSearch builds a new State that sets only a few fields, so every other field goes back
     * to these defaults on each search.
     */
    data class State(
        val ticketsInfo: TicketsInfo = TicketsInfo(),
        val filterBoundaries: FilterBoundariesDTO? = null,
        val isSearchExpired: Boolean = false,
        val searchResults: SearchResultsResponseDTO? = null,
        val filterData: SearchResultsResponseDTO? = null,
        /** Host the results are polled from. */
        val ticketsData: String = "",
        val searchId: String = "",
        val priceDisplay: Int? = null,
        /** True once the price display was changed during this search. */
        val filterParams: Boolean = false,
        val isFavorite: Boolean = false,
        val isLoading: Boolean = false,
        val items: List<Item> = emptyList(),
        val scrolledTop: Boolean = false,
        val filters: PelnoMexViewModel = PelnoMexViewModel(),
        val isRefreshing: Boolean = false,
        val isTicketOpening: Boolean = false,
        val ticketResult: Boolean = false,
        val isOver: Boolean = false,
        val fromInfo: Boolean = false,
        val linkTicketOpened: Boolean = false,
    )

    /**
     * The state starts with default values and no search running.
     */
    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    /** Answers of an older search or filter set are dropped by this counter. */
    private var generation = 0
    /** The generation that started the current search: applying filters does not renew its lifetime. */
    private var searchGeneration = 0
    /**
     * Only one start request runs at a time; a new search cancels the previous one.
     */
    private var searchJob: Job? = null
    /**
     * poll cancels the previous loop before starting, so at most one polling loop runs.
     */
    private var pollJob: Job? = null
    /**
     * The in-process expiry timer; it is replaced each time a search starts.
     */
    private var expiryJob: Job? = null

    /**
     * The first value the preference flow emits is skipped, so only later changes rebuild the
     * list.
     */
    init {
        viewModelScope.launch {
            prefs.flightDisplayPrice.drop(1).collect { intentions.trySend(Intention.PriceDisplayChanged(it)) }
        }
    }

    /**
     * Each branch returns the next state and may start jobs or send side effects on the way.
     */
    override fun reduce(intent: Intention): State {
        val s = state.value
        return when (intent) {
            is Intention.Search -> startSearch(s, intent)
            is Intention.Started -> {
                // A Started message from a cancelled or replaced search is dropped without
                // touching prefs or the alarm.
                if (intent.generation != generation) return s
                // Records when the results go stale: the current time plus the server's lifetime.
                flightsPrefs.setUpdateSearchResults(false)
                flightsPrefs.setResultsOutdatedTriggerTime(System.currentTimeMillis() + intent.ttlMs)
                scheduleExpiry(intent.generation, intent.ttlMs)
                val next = s.copy(ticketsData = intent.resultsUrl, searchId = intent.searchId)
                // The first poll starts with no pause, using the state that was just built.
                poll(next, intent.generation, 0L)
                next
            }

            is Intention.ResultsLoaded -> {
                // Answers from a poll replaced by a newer search or a newer filter set are
                // dropped.
                if (intent.generation != generation) return s
                onResults(s, intent.results)
            }

            is Intention.Failed -> {
                // The error replaces the list and ends loading; the screen can then send Retry.
                if (intent.generation != generation) return s
                s.copy(
                    isLoading = false,
                    items = listOf(ErrorItem(intent.error, context.getColorFromAttr(R.attr.ta_surfaceSecondary))),
                )
            }

            is Intention.Expired -> {
                // Compared with searchGeneration, not generation. For example, a search started in
                // generation 3 and then filtered moves to generation 4, and Expired(3) still
                // applies.
                if (intent.generation != searchGeneration) return s
                // Stops polling: the server will not serve this search any longer.
                pollJob?.cancel()
                flightsPrefs.setUpdateSearchResults(true)
                // While a ticket is open that screen deals with the stale search itself.
                if (!s.isTicketOpening) sideEffectChannel.trySend(SideEffect.ShowExit)
                // isSearchExpired makes later filter changes offer a new search instead of
                // polling.
                s.copy(isSearchExpired = true, isLoading = false)
            }

            is Intention.ApplyFilters -> {
                // The filters are stored in every case, including before the search has an id.
                val next = s.copy(filters = intent.filters)
                when {
                    // With no search id yet, the filters are only kept; the first poll after
                    // Started reads them from state.
                    next.searchId.isEmpty() -> next
                    // A stale search is not polled again; the exit offer is shown instead.
                    next.isSearchExpired -> {
                        sideEffectChannel.trySend(SideEffect.ShowExit)
                        next
                    }
                    else -> {
                        // Bumping the generation drops answers still in flight from the previous
                        // filter set.
                        generation++
                        poll(next, generation, 0L)
                        next.copy(isLoading = true, isOver = false, scrolledTop = false, items = listOf(SearchSkeletonItem()))
                    }
                }
            }

            is Intention.PriceDisplayChanged -> {
                // Without results so far, the current items, such as the skeleton or an error, are
                // kept.
                val results = s.searchResults
                s.copy(
                    priceDisplay = intent.id,
                    filterParams = true,
                    items = if (results != null) buildItems(results, s.isOver, s.filters) else s.items,
                )
            }

            is Intention.SetRefreshing -> s.copy(isRefreshing = intent.refreshing)
            is Intention.SetTicketOpening -> s.copy(isTicketOpening = intent.opening)
            is Intention.SetTicketResult -> s.copy(ticketResult = intent.result)
            is Intention.SetLoading -> s.copy(isLoading = intent.loading)
            is Intention.ScrollTop -> s.copy(scrolledTop = intent.scrolledTop)
            // Only flips the flag; UpdateFavorite writes the change to storage.
            Intention.ToggleFavorite -> s.copy(isFavorite = !s.isFavorite)
            Intention.UpdateFavorite -> {
                updateFavorite(s)
                s
            }

            // The skeleton shows at once while the screen restarts the search.
            Intention.Retry -> {
                sideEffectChannel.trySend(SideEffect.Restart)
                s.copy(isLoading = true, items = listOf(SearchSkeletonItem()))
            }
        }
    }

    /**
     * Starting a search cancels all three jobs, so nothing from the previous search can change the
     * new state.
     */
    private fun startSearch(s: State, intent: Intention.Search): State {
        val info = intent.info
        generation++
        val current = generation
        // Expiry follows this generation until the next Search, even when filters bump generation
        // later.
        searchGeneration = current
        searchJob?.cancel()
        pollJob?.cancel()
        expiryJob?.cancel()
        // Searches opened from the info screen skip the interstitial.
        if (!intent.fromInfo) sideEffectChannel.trySend(SideEffect.ShowInterstitial)
        analytics.track(
            AnalyticsEvent.SearchFlights(
                info.from?.iata.orEmpty(),
                info.to?.iata.orEmpty(),
                info.dates.departDate?.toString().orEmpty(),
                info.dates.returnDate?.toString().orEmpty(),
                info.passengersInfo.adultsCount,
                info.passengersInfo.childrenCount,
                info.passengersInfo.babiesCount,
                info.passengersInfo.flightType.tripClass,
            )
        )
        // fold joins the two ways of failing into one Result: an exception from building the
        // request, or a failed start from the repository.
        searchJob = viewModelScope.launch {
            // A search without route or departure date cannot be built; it shows as an error.
            runCatching { requestFactory.buildSearchRequest(info) }
                .fold({ ticketRepository.startSearch(it) }, { Result.failure(it) })
                .onSuccess { intentions.trySend(Intention.Started(current, it.resultsUrl, it.searchId, it.resultsTtlMs)) }
                .onFailure { intentions.trySend(Intention.Failed(current, it)) }
        }
        // A brand-new State: searchId is empty until Started arrives, and results, boundaries and
        // the expired flag are cleared.
        return State(
            ticketsInfo = info,
            filters = if (intent.resetFilters) PelnoMexViewModel() else s.filters,
            priceDisplay = prefs.selectedFlightDisplayPrice,
            isFavorite = isSaved(info),
            isLoading = true,
            items = listOf(SearchSkeletonItem()),
            fromInfo = intent.fromInfo,
        )
    }

    /**
     * Builds the next state from one poll answer and may open the ticket that a shared link names.
     */
    private fun onResults(s: State, results: SearchResultsResponseDTO): State {
        // The first answer of a search resets scrolledTop; later answers keep it.
        val first = s.searchResults == null
        // The boundaries of the first answers describe the whole search; later, filtered answers
        // keep them unless the search had none yet.
        val boundaries = if (s.filters.isDefault || s.filterBoundaries == null) results.filterBoundaries else s.filterBoundaries
        // Analytics and the no-results dialog happen only on the final answer, so each poll loop
        // reports at most once.
        if (results.isOver) {
            analytics.track(AnalyticsEvent.SearchFlightsResults(s.searchId, results.tickets.size))
            if (results.tickets.isEmpty() && !s.filters.isDefault) {
                sideEffectChannel.trySend(SideEffect.ShowDialog(R.string.ta_search_results_no_filtered_tickets))
            }
        }
        // Loading stays on until the answer is final, and the list is rebuilt from every answer.
        var next = s.copy(
            searchResults = results,
            filterData = results,
            filterBoundaries = boundaries,
            isOver = results.isOver,
            isLoading = !results.isOver,
            items = buildItems(results, results.isOver, s.filters),
            scrolledTop = if (first) false else s.scrolledTop,
        )
        val signature = s.ticketsInfo.signature
        // linkTicketOpened opens the linked ticket only once per search; a new Search clears the
        // flag because State is rebuilt.
        if (s.ticketsInfo.fromLink && signature != null && !s.linkTicketOpened) {
            results.tickets.firstOrNull { it.signature == signature || it.id == signature }?.let { ticket ->
                sideEffectChannel.trySend(SideEffect.OpenTicket(ticketClick(ticket)))
                // The flag is set only when the ticket is found, so later answers keep looking for
                // it.
                next = next.copy(linkTicketOpened = true)
            }
        }
        return next
    }

    /**
     * Both price texts come from the proposal with the lowest total price. A null value gives
     * empty text.
     */
    private fun ticketClick(ticket: TicketsDTO): TicketClick {
        val cheapest = ticket.proposals.minByOrNull { it.price.value }
        val sign = prefs.selectedCurrency?.sign.orEmpty()
        fun text(value: Double?) = value?.let { NumberFormat.getIntegerInstance().format(it) + " " + sign }?.trim().orEmpty()
        return TicketClick(
            id = ticket.id,
            priceInfo = PriceInfo(
                showPricePerPerson = prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id,
                pricePerPerson = text(cheapest?.pricePerPerson?.value),
                price = text(cheapest?.price?.value),
            ),
        )
    }

    /**
     * The list comes only from the given results; filtering itself happens on the server through
     * the poll request.
     */
    private fun buildItems(results: SearchResultsResponseDTO, isOver: Boolean, filters: PelnoMexViewModel): List<Item> {
        if (results.tickets.isEmpty()) {
            return if (isOver) {
                // An empty final answer shows zero data, with a subtitle that depends on whether
                // filters are set.
                listOf(
                    ZeroDataItem(
                        R.drawable.ta_img_zero_data_search_results,
                        R.string.ta_search_results_zero_title,
                        if (filters.isDefault) R.string.ta_search_results_zero_subtitle
                        else R.string.ta_search_results_no_filtered_tickets,
                    )
                )
            } else {
                // An empty answer that is not final keeps the skeleton while polling goes on.
                listOf(SearchSkeletonItem())
            }
        }
        // Direct flights, when present, come first as their own block, followed by all tickets
        // sorted by the chosen order.
        val direct = if (results.directFlights.isNotEmpty()) {
            itemBuilder.createResultItems(
                itemBuilder.createDirectFlightItems(results.directFlights, results.airlines),
                isLimitReached = false,
            )
        } else {
            emptyList()
        }
        return direct + itemBuilder.createSearchItems(results.sortedBy(filters.sorting))
    }

    /** One poll; answers that are not final poll again after a pause. */
    private fun poll(s: State, current: Int, pause: Long) {
        // Only the host comes from the Started answer; the path is fixed.
        val url = "https://${s.ticketsData}/search/wl/results"
        val id = s.searchId
        val info = s.ticketsInfo
        val filters = s.filters
        val boundaries = s.filterBoundaries
        // The values above are captured before launch, so later state changes do not affect a
        // running loop.
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            // Both callers here pass 0, so the first request goes out at once.
            delay(pause)
            // Zero marks the first request, which is also the only one that passes true to
            // toFiltersRequest.
            var lastUpdate = 0L
            while (true) {
                // The link's ticket signature is sent only for searches opened from a link.
                val request = SearchResultsRequestDTO(
                    filters.toFiltersRequest(info.dates, boundaries, lastUpdate == 0L),
                    lastUpdate,
                    info.signature?.takeIf { info.fromLink }?.let { listOf(it) },
                )
                // The aggregate filter follows the per-person price display; merging is asked for
                // when either end of the route is an airport.
                val result = sessionStore.getSearchResults(
                    url,
                    id,
                    withAggFilter = prefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id,
                    deviceId = "",
                    requestDTO = request,
                    showMerge = info.from?.type == Type.AIRPORT || info.to?.type == Type.AIRPORT,
                )
                val error = result.exceptionOrNull()
                if (error != null) {
                    // A 304 answer waits and then asks again with the same lastUpdate; the loop
                    // keeps running.
                    if (error is ApiError.HttpError && error.code == NOT_MODIFIED) {
                        delay(POLL_DELAY_MS)
                        continue
                    }
                    // Any other error ends the loop and shows the error item.
                    intentions.trySend(Intention.Failed(current, error))
                    return@launch
                }
                val answer = result.getOrNull()
                // A success without a body counts as a failure.
                if (answer == null) {
                    intentions.trySend(Intention.Failed(current, IllegalStateException("Empty search results")))
                    return@launch
                }
                // The answer's timestamp goes into the next request.
                lastUpdate = answer.lastUpdateTimestamp
                intentions.trySend(Intention.ResultsLoaded(current, answer))
                // A final answer ends the loop; otherwise the loop pauses and asks again.
                if (answer.isOver) return@launch
                delay(POLL_DELAY_MS)
            }
        }
    }

    /**
     * Expiry is tracked twice: a system alarm and an in-process timer that sends Expired.
     */
    private fun scheduleExpiry(current: Int, ttlMs: Long) {
        // The alarm marks the results stale even when this screen is gone by then.
        val alarm = PendingIntent.getBroadcast(
            context, 0, Intent(context, AlarmBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // When the AlarmManager service is missing, no alarm is set but the timer still runs.
        context.getSystemService(AlarmManager::class.java)
            ?.set(AlarmManager.RTC, System.currentTimeMillis() + ttlMs, alarm)
        expiryJob?.cancel()
        expiryJob = viewModelScope.launch {
            // A lifetime of zero or less fires Expired at once.
            delay(ttlMs.coerceAtLeast(0L))
            intentions.trySend(Intention.Expired(current))
        }
    }

    /**
     * Two searches match on airport codes, dates and passengers; the signature and the link flag
     * are ignored.
     */
    private fun sameSearch(a: TicketsInfo, b: TicketsInfo): Boolean =
        a.from?.iata == b.from?.iata && a.to?.iata == b.to?.iata &&
            a.dates == b.dates && a.passengersInfo == b.passengersInfo

    /**
     * Reads the repository's current list once, when the search starts.
     */
    private fun isSaved(info: TicketsInfo): Boolean = favorites.tickets.value.any { sameSearch(it, info) }

    /**
     * The link fields are cleared so that the saved search matches by route alone.
     */
    private fun updateFavorite(s: State) {
        val info = s.ticketsInfo.copy(signature = null, fromLink = false)
        val saved = favorites.tickets.value.filter { sameSearch(it, info) }
        if (s.isFavorite) {
            // Adds only when no matching entry exists, so toggling twice does not create
            // duplicates.
            if (saved.isEmpty()) {
                favorites.addTicket(info)
                analytics.track(
                    AnalyticsEvent.SaveFlightsSearch(
                        info.from?.iata.orEmpty(),
                        info.to?.iata.orEmpty(),
                        info.dates.departDate?.toString().orEmpty(),
                        info.dates.returnDate?.toString().orEmpty(),
                    )
                )
            }
        } else if (saved.isNotEmpty()) {
            // Removes every matching entry, not only the first.
            saved.forEach { favorites.removeTicket(it) }
            analytics.track(AnalyticsEvent.DeleteFavoriteFlightSearch)
        }
    }

    /**
     * 304 is the HTTP Not Modified status; polls are three seconds apart.
     */
    private companion object {
        const val NOT_MODIFIED = 304
        const val POLL_DELAY_MS = 3000L
    }
}
