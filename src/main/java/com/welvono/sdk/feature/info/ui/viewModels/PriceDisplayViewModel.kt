package com.welvono.sdk.feature.info.ui.viewModels

import app.currency2.PriceSelectionItem
import app.currency2.PriceTitleItem
import app.currency2.SelectedCurrencyItem
import com.welvono.sdk.R
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The price display setting: whether ticket prices are shown for all passengers or per
 * passenger, and the currency they are shown in. Both live in the preferences.
 */
class PriceDisplayViewModel internal constructor(
    private val prefs: CommonPreferences,
) : BaseViewModel<PriceDisplayViewModel.Intention, PriceDisplayViewModel.State, Nothing>() {

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(intent: Intention): State {
        if (intent is Intention.Selected) prefs.setSelectedFlightDisplayPrice(intent.displayMode)
        return State(buildItems())
    }

    private fun buildItems(): List<Item> = buildList {
        val selected = prefs.selectedFlightDisplayPrice
        add(PriceTitleItem(R.string.ta_price_display_options_title))
        FlightPriceDisplay.entries.forEach {
            add(PriceSelectionItem(optionId = it.id, price = it.title, isSelected = it.id == selected))
        }
        add(SelectedCurrencyItem(prefs.selectedCurrency))
    }

    sealed interface Intention {
        /** The screen opened, or came back from the currencies screen: read the preferences again. */
        object Opened : Intention

        class Selected(val displayMode: Int) : Intention
    }

    data class State(val items: List<Item> = emptyList())
}
