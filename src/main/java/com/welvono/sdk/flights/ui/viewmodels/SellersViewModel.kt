/*
 * Builds the item list for one chosen ticket from a flight search result and tracks whether those
 * results are outdated. A Load intent records the ticket in state and starts the build. The build
 * sends its output back as an ItemsLoaded intent, so the items reach state in a later reduce. A
 * true update flag from the flights preferences queues Refresh, which emits a Dismiss side effect,
 * and also turns resultsOutdated on. All state lives in one MutableStateFlow exposed through
 * _state.
 */
package com.welvono.sdk.flights.ui.viewmodels

import androidx.lifecycle.viewModelScope
import app.ui.items.SellerItem
import app.ui.items.SellersValidator
import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder2
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.domain.flights.Agent
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SellersViewModel(
    private val pref: CommonPreferences,
    private val flightPreferences: FlightsPreferences,
    private val itemsBuilder: TicketItemsBuilder2,
    @DefaultValueQualifier
    private val localeFlow: MutableStateFlow<String>
) : BaseViewModel<SellersViewModel.Intent, SellersViewModel.State, SellersViewModel.SideEffect>() {

    private val stateFlow = MutableStateFlow(
        value = State()
    )

    init {
        // drop(1) skips the first value the flow emits, so only later emissions react, and only a
        // true value queues intents; Refresh is queued before SetBaggageFilter.
        flightPreferences.updateSearchResults
            .drop(1)
            .onEach { isUpdated ->
                if (isUpdated) {
                    intentions.trySend(Intent.Refresh)
                    intentions.trySend(Intent.SetBaggageFilter(true))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Running with the current state as receiver makes each bare copy() derive from the latest
     * state.
     */
    override fun reduce(intent: Intent): State = with(state.value) {
        return when (intent) {
            is Intent.Load -> {
                // The build returns nothing and reads state.value before this copy is applied, so
                // it sees the previous ticket's state; its items arrive via ItemsLoaded.
                buildItems(
                    ticketId = intent.ticketId,
                    cheapest = intent.cheapest,
                    searchResult = intent.searchResult,
                    isOutdated = intent.isOutdated,
                    isForceReload = intent.isForceReload
                )
                copy(
                    ticketId = intent.ticketId,
                    cheapest = intent.cheapest,
                    searchResult = intent.searchResult,
                    resultsOutdated = flightPreferences.isUpdateSearchResults ||
                            System.currentTimeMillis() > flightPreferences.resultsOutdatedTriggerTime
                )
            }
            is Intent.ItemsLoaded -> {
                copy(
                    items = intent.items,
                    baggageFilterAvailable = intent.resultsOutdated
                )
            }
            is Intent.SetBaggageFilter -> {
                copy(resultsOutdated = intent.baggageFilter)
            }
            is Intent.Refresh -> {
                // The state is unchanged; Refresh only emits the Dismiss side effect.
                sideEffectChannel.trySend(SideEffect.Dismiss)
                this
            }
        }
    }

    private fun buildItems(
        ticketId: String,
        cheapest: Boolean,
        searchResult: SearchResultsResponseDTO?,
        isOutdated: Boolean,
        isForceReload: Boolean
    ) {
        // Cheapest mode matches the ticket id against each direct flight's cheapest ticket,
        // otherwise against the plain ticket list. A missing result, ticket or agent map ends the
        // build without sending ItemsLoaded, so the shown items stay as they were.
        val ticket = if (cheapest) {
            searchResult?.directFlights?.firstOrNull { flight ->
                flight.cheapestTicket.id == ticketId
            }?.cheapestTicket
        } else {
            searchResult?.tickets?.firstOrNull { ticket ->
                ticket.id == ticketId
            }
        } ?: return
        val agents = searchResult?.agents ?: return

        val list = agents.map {
            Agent(
                id = it.value.id,
                name = AgentLabelFormatter.formatLabel(it.value.label, pref.selectedLanguage, localeFlow.value)
            )
        }

        // first() throws if the ticket has no segments. With one segment the return leg is empty.
        // With two or more segments only the last one is the return leg, and middle segments are
        // not used.
        val dep = ticket.segments.first().flights
        val ret = if (ticket.segments.size > 1) {
            ticket.segments.last().flights
        } else emptyList()

        val tickets = itemsBuilder.buildTicketItems(
            ticket,
            agents,
            dep,
            ret,
            isOutdated
        )
        // A forced reload recomputes the flag: it is true when the tariffs of the built
        // SellerItems fail validation. Otherwise the previous baggageFilterAvailable is carried
        // over.
        val resultsOutdated = if (isForceReload) {
            val sellerItems = tickets.filterIsInstance<SellerItem>()
            !SellersValidator.areTariffsValid(sellerItems)
        } else {
            state.value.baggageFilterAvailable
        }
        intentions.trySend(Intent.ItemsLoaded(tickets, resultsOutdated))
    }

    data class State(
        val ticketId: String = "",
        val cheapest: Boolean = false,
        val searchResult: SearchResultsResponseDTO? = null,
        val items: List<Item> = emptyList(),
        val resultsOutdated: Boolean = false,
        val baggageFilterAvailable: Boolean = false,
    )

    sealed class SideEffect {
        object Dismiss : SideEffect()
    }

    sealed class Intent {
        /**
         * isForceReload defaults to true, so a Load revalidates tariffs unless a caller opts out.
         */
        class Load(
            val ticketId: String,
            val cheapest: Boolean,
            val searchResult: SearchResultsResponseDTO?,
            val isOutdated: Boolean,
            val isForceReload: Boolean = true
        ) : Intent()
        class SetBaggageFilter(val baggageFilter: Boolean) : Intent()
        class ItemsLoaded(
            val items: List<Item>,
            val resultsOutdated: Boolean
        ) : Intent()
        object Refresh : Intent()
    }

    override val _state: MutableStateFlow<State>
        get() = stateFlow
}
