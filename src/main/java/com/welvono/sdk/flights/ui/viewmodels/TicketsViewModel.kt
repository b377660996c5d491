/*
 * Shows a list of ticket items built from the repository's tickets flow and removes a ticket when
 * one is selected. On creation it collects ticketsRepository.tickets in viewModelScope. Each
 * emission is turned into items by TicketItemsBuilder and fed back as a TicketsLoaded action,
 * which reduce copies into state. TicketSelected leaves state unchanged, tracks an analytics event
 * and asks the repository to remove the ticket, so the list in state is not edited directly.
 */
package com.welvono.sdk.flights.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.flights.tickets.TicketsInfoRepository

internal class TicketsViewModel(
    private val analytics: AnalyticsTracker,
    private val ticketsRepository: TicketsInfoRepository,
    private val itemBuilder: TicketItemsBuilder,
) : BaseViewModel<TicketsViewModel.TicketsAction, TicketsViewModel.TicketsState, TicketsViewModel.SideEffect>() {

    override val _state: MutableStateFlow<TicketsState> = MutableStateFlow(TicketsState())

    init {
        // Collection is tied to viewModelScope, so it stops when that scope is cancelled.
        ticketsRepository.tickets.onEach(::showTickets).launchIn(viewModelScope)
    }

    private fun showTickets(favoriteTickets: List<TicketsInfo>) {
        val items = itemBuilder.buildTicketItems(favoriteTickets)
        // Routes the built items through intentions as an action instead of writing _state here,
        // so every state change goes through reduce.
        intentions.trySend(TicketsAction.TicketsLoaded(items))
    }

    override fun reduce(action: TicketsAction): TicketsState {
        val currentState = state.value
        return when (action) {
            is TicketsAction.TicketsLoaded -> currentState.copy(items = action.items)
            is TicketsAction.TicketSelected -> {
                // The removal is a side job of reducing; the returned state is the unchanged
                // snapshot.
                onTicketSelected(action.ticketsInfo)
                currentState
            }
        }
    }

    private fun onTicketSelected(ticket: TicketsInfo) {
        analytics.track(AnalyticsEvent.DeleteFavoriteFlightSearch)
        ticketsRepository.removeTicket(ticket)
    }

    internal sealed class TicketsAction {

        class TicketsLoaded(val items: List<Item>) : TicketsAction()

        class TicketSelected(val ticketsInfo: TicketsInfo) : TicketsAction()
    }

    internal data class TicketsState(
        val items: List<Item> = emptyList(),
    ) {
        /**
         * Prints as State(...) rather than the data-class default TicketsState(...).
         */
        override fun toString(): String = "State(items=$items)"
    }

    /**
     * Declares no members, so this view model defines no side effects of its own.
     */
    internal sealed interface SideEffect
}
