/*
 * Maps each intention to a new state through reduce(), with CurrencyItemsBuilder supplying the
 * item lists. Load shows the short list and ShowAll switches to the full list. Search filters the
 * list while keeping showAll. Select stores the pick and sends Selected, leaving the list
 * unchanged.
 */
package com.welvono.sdk.feature.info.ui.viewModels

import com.welvono.sdk.feature.info.ui.builders.CurrencyItemsBuilder
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The currency picker: first the short list of the initial currencies (and the selected one),
 * then, on request, every cached currency with a search by code or name.
 */
internal class CurrenciesViewModel(
    private val builder: CurrencyItemsBuilder,
) : BaseViewModel<CurrenciesViewModel.Intention, CurrenciesViewModel.State, CurrenciesViewModel.Effect>() {

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(intent: Intention): State {
        val current = state.value
        return when (intent) {
            // A fresh State, so showAll returns to false; every list gets a trailing spacer.
            Intention.Load -> State(items = builder.withTrailingSpacer(builder.buildInitialCurrencyItems()))
            // A fresh State with showAll true. Any earlier search result is replaced by the full
            // list.
            Intention.ShowAll -> State(items = builder.withTrailingSpacer(builder.buildCurrencyItems()), showAll = true)
            is Intention.Search -> current.copy(
                items = builder.withTrailingSpacer(
                    if (intent.query.isEmpty()) builder.buildCurrencyItems() else builder.filterCurrencyItems(intent.query)
                ),
            )
            is Intention.Select -> {
                // The builder's call runs before the effect is sent, so the sheet closes only
                // after that call returns.
                builder.selectCurrency(intent.code)
                sideEffectChannel.trySend(Effect.Selected(intent.code))
                // The state stays unchanged, so the list does not redraw on a pick.
                current
            }
        }
    }

    sealed interface Intention {
        object Load : Intention

        object ShowAll : Intention

        class Search(val query: String) : Intention

        class Select(val code: String) : Intention
    }

    sealed interface Effect {
        /** The currency was stored: the picker closes. */
        class Selected(val code: String) : Effect
    }

    data class State(val items: List<Item> = emptyList(), val showAll: Boolean = false)
}
