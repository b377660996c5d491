/*
 * Shows one flight ticket as a card and keeps it current with the flight search. Each user or
 * preference event becomes an Intention. reduce turns it into a new State, and may also start
 * coroutines that send more intentions once they finish. Choosing a ticket shows a placeholder
 * first, then looks the ticket up in the stored search result and may fetch its schedule. The card
 * builder turns it into list items, and the price, agent, share link and screenshot items are set
 * by follow-up intentions. A Search intention polls the results host until the search is over,
 * then re-selects the ticket by its signature against the new result.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import app.item.ErrorItem
import app.ui.items.FlightSegmentItem
import app.ui.items.FlightTimeSelectionItem
import app.ui.items.PlaceholderItem
import app.ui.items.TicketCardHeaderItem
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.builders.CabinBuilder
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.flights.utils.TicketLinkUtil
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.FiltersRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mappers.filtersRequestToJson
import mappers.toFiltersRequest
import network.ApiError
import org.json.JSONObject
import queries.buildTicketQuery
import repositories.ResultsRepository
import repositories.SessionStore

/**
 * Holds a Context so it can resolve theme colours for error items. The display-price and
 * outdated-results preferences are watched from construction for as long as viewModelScope lives.
 */
@SuppressLint("StaticFieldLeak")
internal class TicketCardViewModel(
    private val context: Context,
    private val preferences: CommonPreferences,
    private val builder: CabinBuilder,
    private val flightsPreferences: FlightsPreferences,
    private val scheduleRepository: ResultsRepository,
    private val searchRepository: SessionStore,
    @DefaultValueQualifier private val hostProvider: MutableStateFlow<String>,
) : BaseViewModel<TicketCardViewModel.Intention, TicketCardViewModel.State, TicketCardViewModel.SideEffect>() {

    /**
     * Keeps every input of the last TicketSelected, so the price observer and refreshTicket can
     * replay the selection from state alone.
     */
    override val _state: MutableStateFlow<State> = MutableStateFlow(State())
    private var inputJob: Job? = null

    init {
        // On each display-price emission the current selection is sent again as TicketSelected, so
        // the items are rebuilt under the new price setting.
        preferences.flightDisplayPrice
            .onEach { _: Int ->
                val value = state.value
                intentions.trySend(
                    Intention.TicketSelected(
                        value.ticketId,
                        value.cheapest,
                        value.searchResult,
                        value.isLuggageChecked,
                        value.resultUrl,
                        value.searchId,
                        value.signature,
                        value.savedFilter,
                        value.ticketsInfo,
                    ),
                )
            }
            .launchIn(viewModelScope)
        inputJob?.cancel()
        // Only true values act: the ticket screen is requested only when neither the ticket nor
        // the sharing view is showing, and the results are then marked outdated; false emissions
        // are ignored.
        inputJob = flightsPreferences.updateSearchResults
            .onEach { outdated: Boolean ->
                if (outdated) {
                    if (!state.value.ticketShowing && !state.value.sharingShowing) {
                        intentions.trySend(Intention.ShowTicket)
                    }
                    intentions.trySend(Intention.SetResultsOutdated(true))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Intentions sent here with trySend or sendWish are reduced after this call returns, so they
     * see the state it returns, not the one it reads.
     */
    override fun reduce(intention: Intention): State =
        with(state.value) {
            when (intention) {
                is Intention.TicketSelected -> {
                    // Takes its values from the intention rather than from state, because the
                    // state copy below has not been applied yet.
                    prepareItems(
                        intention.ticketId,
                        intention.cheapest,
                        intention.searchResult,
                        intention.withBaggage,
                        intention.resultUrl,
                        intention.searchId,
                        intention.signature,
                        intention.ticketsInfo,
                    )
                    // Results count as outdated if the preference flag is set or the current time
                    // is past the stored trigger time.
                    val isResultsOutdated =
                        flightsPreferences.isUpdateSearchResults ||
                            System.currentTimeMillis() > flightsPreferences.resultsOutdatedTriggerTime
                    // The placeholder stays until dispatchItems sends ShowItems or an error
                    // replaces it.
                    copy(
                        items = listOf(PlaceholderItem()),
                        ticketId = intention.ticketId,
                        cheapest = intention.cheapest,
                        searchResult = intention.searchResult,
                        isLuggageChecked = intention.withBaggage,
                        resultsOutdated = isResultsOutdated,
                        resultUrl = intention.resultUrl,
                        searchId = intention.searchId,
                        signature = intention.signature,
                        savedFilter = intention.savedFilter,
                        ticketsInfo = intention.ticketsInfo,
                    )
                }
                is Intention.ShowItems -> copy(items = intention.items)
                is Intention.ShowItemsForScreenshot -> copy(itemsForScreenshot = intention.items)
                is Intention.SetPrice -> {
                    val lastSpaceIndex = intention.price.lastIndexOf(" ")
                    val rawPrice = intention.price.substring(lastSpaceIndex + 1)
                    val amount = intention.price.substring(0, intention.price.lastIndexOf(" "))
                    copy(
                        price = "$amount\u00A0$rawPrice",
                    )
                }
                is Intention.SetWithBaggage -> copy(withBaggage = intention.withBaggage)
                is Intention.SetLuggage -> {
                    // This rebuilds the items from the current state with the new baggage choice.
                    // The returned state keeps the new baggage choice.
                    prepareItems(ticketId, cheapest, searchResult, intention.luggage, resultUrl, searchId, signature, ticketsInfo)
                    copy(isLuggageChecked = intention.luggage)
                }
                is Intention.SetAgentName -> copy(agentName = intention.agentName)
                is Intention.SetCarriers ->
                    copy(savedFilter = savedFilter.copy(carriers = intention.carriers ?: emptyList()))
                is Intention.SetProposalId -> copy(proposalId = intention.proposalId)
                is Intention.ShowTicket -> {
                    // Only emits navigation; the state is returned unchanged.
                    sideEffectChannel.trySend(SideEffect.NavigateToTicket)
                    this
                }
                is Intention.SetTicketShowing -> copy(ticketShowing = intention.showing)
                is Intention.SetSharing -> copy(sharingShowing = intention.showing)
                Intention.Close -> {
                    // Navigation happens only when results are outdated, while the sharing flag is
                    // cleared in every case.
                    if (resultsOutdated) {
                        sideEffectChannel.trySend(SideEffect.NavigateToTicket)
                    }
                    copy(sharingShowing = false)
                }
                is Intention.SetLastUpdate -> copy(lastUpdateTimestamp = intention.timestamp)
                is Intention.SetSignature -> copy(signature = intention.signature)
                is Intention.ShareLink -> copy(link = intention.link)
                is Intention.SetResultsOutdated -> copy(resultsOutdated = intention.outdated)
                is Intention.SetGroupKey -> copy(directFlightGroupKey = intention.groupKey)
                is Intention.SearchResultsLoaded -> copy(searchResult = intention.searchResult)
                Intention.Refresh -> {
                    // The new TicketSelected comes from refreshTicket as a separate intention;
                    // this branch itself leaves the state unchanged.
                    refreshTicket(signature, searchResult)
                    this
                }
                is Intention.ShowError ->
                    copy(
                        items = listOf(
                            ErrorItem(intention.throwable, context.getColorFromAttr(R.attr.ta_surfaceSecondary)),
                        ),
                        lastUpdateTimestamp = 0L,
                    )
                is Intention.Search -> {
                    // Marked as a first request here, unlike the filters built for the ticket
                    // query in buildSearchQueryFor.
                    val filters =
                        savedFilter.toFiltersRequest(
                            selectedDates = ticketsInfo.dates,
                            filterBoundaries = searchResult?.filterBoundaries,
                            isFirstRequest = true,
                        )
                    // True when either endpoint is an airport; it is passed to the search call as
                    // showMerge.
                    val hasAirport = ticketsInfo.from?.type == Type.AIRPORT || ticketsInfo.to?.type == Type.AIRPORT
                    search(resultUrl, searchId, filters, hasAirport, intention.signature)
                    // The signature is stored so that Refresh, after polling ends, can find the
                    // same ticket in the new results.
                    this.copy(items = listOf(PlaceholderItem()), signature = intention.signature)
                }
            }
        }

    /**
     * Returns nothing: every result reaches state through intentions, either right away or after
     * the schedule request completes.
     */
    private fun prepareItems(
        ticketId: String,
        cheapest: Boolean,
        searchResult: SearchResultsResponseDTO?,
        withBaggage: Boolean,
        resultUrl: String,
        searchId: String,
        ticketSignature: String?,
        ticketsInfo: TicketsInfo,
    ) {
        // Without a signature, the group key of the direct flight whose cheapest ticket has this
        // id is recorded, or an empty string if none matches. buildSearchQueryFor later uses it as
        // a fallback.
        if (ticketSignature == null) {
            intentions.trySend(
                Intention.SetGroupKey(
                    searchResult?.directFlights?.find { it.cheapestTicket.id == ticketId }?.groupKey.orEmpty()
                ),
            )
        }
        // For a cheapest ticket with no signature, the ticket comes from the direct flights;
        // otherwise it is matched by id in the full ticket list. It is null if nothing matches.
        val ticket: TicketsDTO? = if (cheapest && ticketSignature == null) {
            searchResult?.directFlights?.find {
                it.cheapestTicket.id == ticketId
            }?.cheapestTicket
        } else {
            searchResult?.tickets?.find { it.id == ticketId }
        }
        // Cheapest tickets with a results URL first fetch their schedule. The return stops the
        // items from also being dispatched without it.
        if (cheapest && resultUrl.isNotEmpty()) {
            viewModelScope.launch {
                val url = ticketsApiUrlFor(resultUrl)
                val searchQuery =
                    buildSearchQueryFor(
                        ticketId,
                        searchId,
                        (ticketsInfo.from?.type == Type.AIRPORT || ticketsInfo.to?.type == Type.AIRPORT),
                        ticketSignature,
                        ticket?.signature,
                        searchResult,
                    )
                // On success, the carriers go into the saved filter before the items are built
                // with the schedule. On failure, a generic error replaces the items and the
                // failure cause is not passed on.
                scheduleRepository.getTicketSchedule(url, searchQuery)
                    .onSuccess { scheduleResponse ->
                        intentions.trySend(Intention.SetCarriers(scheduleResponse.data.search?.ticket?.groupCarriers))
                        dispatchItems(ticket, scheduleResponse, searchResult, withBaggage, ticketsInfo)
                    }.onFailure {
                        sendWish(Intention.ShowError(Throwable()))
                    }
            }
            return
        }
        // Builds items at once with no schedule response.
        dispatchItems(ticket, null, searchResult, withBaggage, ticketsInfo)
    }

    /**
     * Builds the card items and publishes them with the values taken from the header item.
     */
    private fun dispatchItems(
        ticket: TicketsDTO?,
        scheduleResponse: TicketScheduleResponseDTO?,
        searchResult: SearchResultsResponseDTO?,
        withBaggage: Boolean,
        ticketsInfo: TicketsInfo?,
    ) {
        // With no ticket or no agents, nothing is sent, so the placeholder set by TicketSelected
        // stays visible.
        if (ticket == null || searchResult?.agents == null) {
            return
        }
        val items = ArrayList<Item>(
            builder
                .buildItems(
                    ticket,
                    scheduleResponse,
                    searchResult.agents,
                    withBaggage,
                    searchResult.flightLegs,
                    searchResult.places,
                    searchResult.airlines,
                    forScreenShot = false,
                    ticketsInfo,
                ),
        )
        // buildItems must return a TicketCardHeaderItem; the cast fails otherwise.
        val ticketCardHeaderItem = items.find { it is TicketCardHeaderItem } as TicketCardHeaderItem
        val price = ticketCardHeaderItem.price
        val proposalId = ticketCardHeaderItem.proposalId
        val agentName = ticketCardHeaderItem.agent.name
        val isWithBaggage = ticketCardHeaderItem.withBaggage
        // The screenshot copy marks the header and flight segments for screenshot layout and drops
        // the time-selection items.
        val itemsForScreenshot: MutableList<Item> =
            items
                .map {
                    if (it is TicketCardHeaderItem) {
                        it.copy(forScreenShot = true)
                    } else if (it is FlightSegmentItem) {
                        it.copy(updateOffsets = true)
                    } else {
                        it
                    }
                }
                .toMutableList()
                .apply {
                    removeAll(isPlaceholderItem())
                }
        // A share link is produced only when ticketsInfo is present.
        ticketsInfo?.let { sendShareUrl(it, ticket.signature) }
        // The header values are queued before ShowItems, so state has them by the time the items
        // replace the placeholder.
        intentions.trySend(Intention.SetPrice(price))
        intentions.trySend(Intention.SetWithBaggage(isWithBaggage))
        intentions.trySend(Intention.SetProposalId(proposalId))
        intentions.trySend(Intention.SetAgentName(agentName))
        intentions.trySend(Intention.ShowItems(items))
        intentions.trySend(Intention.ShowItemsForScreenshot(itemsForScreenshot))
    }

    /**
     * Selects the items left out of the screenshot list.
     */
    private fun isPlaceholderItem(): (Item) -> Boolean = { item ->
        item is FlightTimeSelectionItem
    }

    private fun sendShareUrl(
        ticketsInfo: TicketsInfo,
        signature: String?,
    ) {
        val link =
            TicketLinkUtil.buildLink(ticketsInfo, signature)
        sendWish(Intention.ShareLink(link))
    }

    // Polls the results until the search is over, retrying after a delay on "not modified".
    private fun search(url: String, id: String, filters: FiltersRequestDTO, hasAirport: Boolean, signature: String?) {
        // The results endpoint is built from the host taken from the state's resultUrl.
        val searchUrl = "https://$url/search/wl/results"
        viewModelScope.launch(Dispatchers.IO) {
            // Aggregated filters are requested only when the single-price display mode is
            // selected.
            val isSinglePrice = preferences.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id
            // The ticket signature, if any, is sent as a one-element carriers list; otherwise the
            // list is empty.
            val carriers: List<String> = signature?.let { listOf(it) } ?: emptyList()
            // The timestamp is read from state on each poll, so a later call sends the value
            // stored by SetLastUpdate from an earlier response once that has been reduced.
            val searchResultsRequestDTO =
                SearchResultsRequestDTO(
                    filters,
                    state.value.lastUpdateTimestamp,
                    carriers,
                )
            searchRepository.getSearchResults(
                searchUrl,
                id,
                withAggFilter = isSinglePrice,
                deviceId = "",
                requestDTO = searchResultsRequestDTO,
                showMerge = hasAirport,
            )
                .onSuccess {
                    it?.let { searchResultsResponse ->
                        if (searchResultsResponse.flightLegs.isEmpty() && searchResultsResponse.tickets.isNotEmpty()) {
                            sendWish(Intention.ShowError(Throwable()))
                        } else {
                            intentions.trySend(Intention.SetLastUpdate(searchResultsResponse.lastUpdateTimestamp))
                            intentions.trySend(Intention.SearchResultsLoaded(searchResultsResponse))

                            // A finished search triggers Refresh. Otherwise it waits
                            // RETRY_DELAY_MS and calls search again, which launches a new
                            // coroutine. Polling stops on isOver, on an error, or when
                            // viewModelScope is cancelled.
                            if (searchResultsResponse.isOver) {
                                intentions.trySend(Intention.Refresh)
                            } else {
                                delay(RETRY_DELAY_MS)
                                search(url, id, filters, hasAirport, signature)
                            }
                        }
                    } ?: kotlin.run {
                        sendWish(Intention.ShowError(Throwable()))
                    }
                }
                .onFailure {
                    // HTTP 304 means nothing new yet and is retried after the same delay; any
                    // other failure is shown with its own throwable.
                    if (it is ApiError.HttpError && it.code == 304) {
                        delay(RETRY_DELAY_MS)
                        search(url, id, filters, hasAirport, signature)
                    } else {
                        sendWish(Intention.ShowError(it))
                    }
                }
        }
    }

    /**
     * Re-selects the ticket against the fresh result. A ticket with the current signature must
     * exist in result.tickets, or first throws. With no stored result, nothing is sent.
     */
    private fun refreshTicket(signature: String?, searchResult: SearchResultsResponseDTO?) {
        searchResult?.let { result ->
            val currentState = state.value
            val ticket = result.tickets.first { it.signature == signature }
            intentions.trySend(
                Intention.TicketSelected(
                    ticket.id,
                    currentState.cheapest,
                    result,
                    currentState.isLuggageChecked,
                    currentState.resultUrl,
                    currentState.searchId,
                    ticket.signature,
                    currentState.savedFilter,
                    currentState.ticketsInfo,
                ),
            )
        }
    }

    // Derives the tickets API host from the results host.
    private fun ticketsApiUrlFor(s: String): String {
        // Keeps the part of the results host between its first dot and the partner-search suffix,
        // and puts it between the tickets-api prefix and the flights-provider domain and path.
        return "https://tickets-api." + s.substring(s.indexOf(".") + 1, s.indexOf(".partner-search.example")) +
            ".flights-provider.example/blet/wl/query"
    }

    /**
     * Filters, dates and filter boundaries come from state, while the group key is looked up first
     * in the searchResult argument.
     */
    private fun buildSearchQueryFor(
        ticketId: String,
        searchId: String,
        hasAirport: Boolean,
        ticketSignature: String?,
        signature: String?,
        searchResult: SearchResultsResponseDTO?,
    ): String {
        with(state.value) {
            val filters = savedFilter.toFiltersRequest(
                selectedDates = ticketsInfo.dates,
                filterBoundaries = this.searchResult?.filterBoundaries,
            )
            val filtersDto = filtersRequestToJson(filters).toString()
            // Both locale and the country-code fallback come from the same host-provider value.
            val locale = hostProvider.value
            val mccCode = preferences.selectedCountry?.code ?: hostProvider.value
            // The caller's signature wins over the ticket's own; if both are null, the pricing
            // source id is empty.
            val referrerId = ticketSignature ?: signature
            val pricingSourceId = referrerId.orEmpty()
            // If the argument holds no matching direct flight, the key stored earlier through
            // SetGroupKey is used.
            val groupKey = searchResult?.directFlights?.find {
                it.cheapestTicket.id == ticketId
            }?.groupKey ?: directFlightGroupKey
            val query = buildTicketQuery(
                searchId,
                locale,
                mccCode,
                filtersDto,
                pricingSourceId,
                groupKey,
                hasAirport = hasAirport,
            )
            // The query is sent wrapped in a JSON object under the "query" key.
            return JSONObject().put("query", query).toString()
        }
    }

    /**
     * Default values are what the card holds before the first TicketSelected.
     */
    internal data class State(
        val items: List<Item> = emptyList(),
        val itemsForScreenshot: List<Item> = emptyList(),
        val price: String = "",
        val withBaggage: Boolean = false,
        val ticketId: String = "",
        val cheapest: Boolean = false,
        val searchResult: SearchResultsResponseDTO? = null,
        val isLuggageChecked: Boolean = false,
        val resultsOutdated: Boolean = false,
        val proposalId: String = "",
        val agentName: String = "",
        val ticketShowing: Boolean = false,
        val sharingShowing: Boolean = false,
        val resultUrl: String = "",
        val searchId: String = "",
        val signature: String? = null,
        val link: String? = null,
        val rvState: Parcelable? = null,
        val lastUpdateTimestamp: Long = 0L,
        val savedFilter: PelnoMexViewModel = PelnoMexViewModel(),
        val ticketsInfo: TicketsInfo = TicketsInfo(),
        val directFlightGroupKey: String = "",
    )

    /**
     * Single one-shot event, used to open the ticket screen.
     */
    internal sealed class SideEffect {
        object NavigateToTicket : SideEffect()
    }

    /**
     * Every change to State goes through one of these in reduce, including results that come back
     * from coroutines.
     */
    internal sealed class Intention {
        class ShowError(val throwable: Throwable) : Intention()

        class ShowItems(val items: List<Item>) : Intention()

        class ShowItemsForScreenshot(val items: List<Item>) : Intention()

        class SetPrice(val price: String) : Intention()

        class SearchResultsLoaded(val searchResult: SearchResultsResponseDTO) : Intention()

        /**
         * Carries the full selection so the card can be rebuilt from it alone.
         */
        class TicketSelected(
            val ticketId: String,
            val cheapest: Boolean,
            val searchResult: SearchResultsResponseDTO?,
            val withBaggage: Boolean,
            val resultUrl: String,
            val searchId: String,
            val signature: String?,
            val savedFilter: PelnoMexViewModel,
            val ticketsInfo: TicketsInfo,
        ) : Intention()

        class SetWithBaggage(val withBaggage: Boolean) : Intention()

        class SetLuggage(val luggage: Boolean) : Intention()

        class SetAgentName(val agentName: String) : Intention()

        /**
         * A null list clears the saved carriers to an empty list.
         */
        class SetCarriers(val carriers: List<String>?) : Intention()

        class SetProposalId(val proposalId: String) : Intention()

        class SetTicketShowing(val showing: Boolean) : Intention()

        class SetSharing(val showing: Boolean) : Intention()

        class SetLastUpdate(val timestamp: Long) : Intention()

        class SetSignature(val signature: String?) : Intention()

        class ShareLink(val link: String?) : Intention()

        class SetResultsOutdated(val outdated: Boolean) : Intention()

        class SetGroupKey(val groupKey: String) : Intention()

        /**
         * Starts results polling; its signature later identifies the ticket in Refresh.
         */
        class Search(val signature: String?) : Intention()

        object ShowTicket : Intention()

        object Close : Intention()

        object Refresh : Intention()
    }

    companion object {
        /**
         * Wait between result polls, and after a 304 response, in milliseconds.
         */
        private const val RETRY_DELAY_MS = 3000L
    }
}
