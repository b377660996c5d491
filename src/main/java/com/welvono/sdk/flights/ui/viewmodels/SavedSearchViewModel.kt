/*
 * Reduces the sheet's intents into a ViewState that holds the airport list and the set of chosen
 * codes, and the rows are derived from these on each read of items. InitFilters builds both from
 * the transfer entries and the places data. The add, remove and check-all intents only edit the
 * set. ConfirmClick reads the set, posts the result through sideEffectChannel and leaves the state
 * unchanged. Before InitFilters the list is empty, so CheckAll selects nothing and ConfirmClick
 * posts an empty list.
 */
package com.welvono.sdk.flights.ui.viewmodels

import app.ui.items.FlightItemModel
import app.ui.items.ToggleItemModel
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.PlacesDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Transfer airports filter sheet: a "select all" toggle and one row per airport where the found
 * tickets change planes. Confirm hands back the chosen airport codes; choosing all of them gives
 * the empty list (no filter).
 */
internal class SavedSearchViewModel(
    private val commonPrefs: CommonPreferences,
    private val languageFlow: MutableStateFlow<String>,
) : BaseViewModel<SavedSearchViewModel.Intention, SavedSearchViewModel.ViewState, SavedSearchViewModel.SideEffect>() {

    sealed class Intention {
        /**
         * Only the keys of entries are read, as airport codes; places supplies the names and
         * cities for them.
         */
        class InitFilters(
            val entries: Map<String, *>?,
            val places: PlacesDTO?,
            val selected: List<String>,
            val isAllChecked: Boolean,
        ) : Intention()

        /**
         * Adding a code that is already in the set leaves it unchanged, because the set holds each
         * code once.
         */
        class AddAirport(val id: String, val selected: Boolean, val rounded: Boolean) : Intention()
        class RemoveAirport(val id: String, val selected: Boolean, val rounded: Boolean) : Intention()
        object CheckAll : Intention()
        object UncheckAll : Intention()
        object ConfirmClick : Intention()
    }

    /** One transfer airport: code, its name and its city's name. */
    data class Airport(val code: String, val name: String, val city: String)

    data class ViewState(
        val airports: List<Airport> = emptyList(),
        val selected: Set<String> = emptySet(),
    ) {
        /**
         * Recomputed on every read: the toggle row comes first, then one row per airport in the
         * list's sorted order. The toggle shows checked only when the list is non-empty and the
         * set is as large as the list, so with no airports it stays off.
         */
        val items: List<Item>
            get() = buildList {
                add(ToggleItemModel(isChecked = airports.isNotEmpty() && selected.size == airports.size))
                airports.forEachIndexed { index, airport ->
                    val checked = airport.code in selected
                    add(
                        FlightItemModel(
                            origin = airport.code,
                            destination = checked,
                            departureDate = index == airports.lastIndex,
                            title = airport.name,
                            subtitle = airport.city,
                            isChecked = checked,
                        )
                    )
                }
            }
    }

    sealed class SideEffect {
        class ConfirmSelection(val selected: List<String>) : SideEffect()
    }

    override val _state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())

    override fun reduce(intent: Intention): ViewState {
        val s = state.value
        return when (intent) {
            is Intention.InitFilters -> {
                // The stored language and the flow's current value are both handed to the
                // formatter for every name and city.
                val language = commonPrefs.selectedLanguage
                // Each entry key gets a row, even a code missing from places, which is then named
                // by its code and has an empty city. Rows are sorted by lower-cased name, so names
                // "berlin" and "Athens" come out as Athens, berlin.
                val airports = intent.entries.orEmpty().keys.map { code ->
                    val airport = intent.places?.airports?.get(code)
                    // A name that the formatter turns into an empty string also falls back to the
                    // code.
                    val name = airport?.name
                        ?.let { AgentLabelFormatter.format(it, language, languageFlow.value) }
                        ?.takeIf { it.isNotEmpty() } ?: code
                    val city = airport?.cityCode
                        ?.let { intent.places?.cities?.get(it)?.name }
                        ?.let { AgentLabelFormatter.format(it, language, languageFlow.value) }
                        .orEmpty()
                    Airport(code, name, city)
                }.sortedBy { it.name.lowercase() }
                val codes = airports.map { it.code }.toSet()
                // The all flag or an empty incoming choice selects every listed code. Otherwise
                // codes no longer listed are dropped: a choice of [A, X] over a listed [A, B]
                // keeps {A}. If none survive, nothing is selected.
                val selected = if (intent.isAllChecked || intent.selected.isEmpty()) codes
                else intent.selected.filter { it in codes }.toSet()
                ViewState(airports, selected)
            }

            is Intention.AddAirport -> s.copy(selected = s.selected + intent.id)
            is Intention.RemoveAirport -> s.copy(selected = s.selected - intent.id)
            // Replaces the set with the codes of the current list, dropping any others it held.
            Intention.CheckAll -> s.copy(selected = s.airports.map { it.code }.toSet())
            Intention.UncheckAll -> s.copy(selected = emptySet())
            Intention.ConfirmClick -> {
                // Chosen codes follow the list's sorted order, not the order they were picked in,
                // and codes that are in the set but not in the list are left out. With 3 airports
                // and 2 chosen, those 2 are sent; with all 3 chosen, the empty list is sent.
                val chosen = s.airports.map { it.code }.filter { it in s.selected }
                sideEffectChannel.trySend(
                    SideEffect.ConfirmSelection(if (chosen.size == s.airports.size) emptyList() else chosen)
                )
                s
            }
        }
    }
}
