package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.ui.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sort sheet: holds the sorting the sheet shows as chosen. It has no side effects; the sheet posts
 * its result itself.
 */
internal class SortViewModel :
    BaseViewModel<SortViewModel.Intention, SortViewModel.State, Nothing>() {

    sealed class Intention {
        class Init(val sorting: SearchResultsSorting) : Intention()
        class Select(val sorting: SearchResultsSorting) : Intention()
    }

    data class State(
        val sorting: SearchResultsSorting = SearchResultsSorting.BEST,
    )

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(intent: Intention): State = when (intent) {
        is Intention.Init -> state.value.copy(sorting = intent.sorting)
        is Intention.Select -> state.value.copy(sorting = intent.sorting)
    }
}
