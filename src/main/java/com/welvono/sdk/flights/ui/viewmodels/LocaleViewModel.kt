/*
 * Builds the airline and alliance filter list from the keys of the boundary maps, with display
 * names looked up in the airline and alliance dictionaries. Initialized must come first, because
 * it replaces the whole state and the other intents only edit the selection sets. The item list is
 * derived from the state each time it is asked for. ApplyClicked reports the choice as a side
 * effect and leaves the state unchanged.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.content.Context
import app.item.SpacerItem
import app.ui.items.AirlineItem
import app.ui.items.CheckboxItem
import app.ui.items.TextItemModel
import app.ui.items.ToggleItemModel
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.flights.ui.utils.AirlineLogoUrls
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.AirlineDTO
import com.welvono.sdk.internal.domain.flights.AlliancesDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Airlines filter sheet: a "select all" toggle, the alliances the boundaries offer, then the
 * airlines. Confirm hands back the chosen airline codes and alliance keys; choosing everything
 * gives two empty lists (no filter).
 */
internal class LocaleViewModel(
    private val context: Context,
    private val commonPrefs: CommonPreferences,
    private val languageFlow: MutableStateFlow<String>,
) : BaseViewModel<LocaleViewModel.Intention, LocaleViewModel.ViewState, LocaleViewModel.SideEffect>() {

    /**
     * In Initialized, only the keys of the two boundary maps are read, to decide which airlines
     * and alliances are offered.
     */
    sealed class Intention {
        class Initialized(
            val boundaries: Map<String, *>?,
            val allianceBoundaries: Map<String, *>?,
            val airlines: Map<String, AirlineDTO>?,
            val alliances: Map<String, AlliancesDTO>?,
            val selectedAirlines: List<String>,
            val selectedAlliances: List<String>,
            val allSelected: Boolean,
        ) : Intention()

        class AirlineSelected(val code: String) : Intention()
        class AirlineDeselected(val code: String) : Intention()
        class AllianceSelected(val key: String) : Intention()
        class AllianceDeselected(val key: String) : Intention()
        object SelectAll : Intention()
        object DeselectAll : Intention()
        object ApplyClicked : Intention()
    }

    /**
     * The lists are sorted once in Initialized, and the checkbox items and the confirmed codes
     * follow that order.
     */
    data class ViewState(
        /** code to name, in display order. */
        val airlines: List<Pair<String, String>> = emptyList(),
        /** key to name, in display order. */
        val alliances: List<Pair<String, String>> = emptyList(),
        val selectedAirlines: Set<String> = emptySet(),
        val selectedAlliances: Set<String> = emptySet(),
        val alliancesTitle: String = "",
        val airlinesTitle: String = "",
    ) {
        /**
         * Empty lists never count as all selected. For example, airlines [SU, LH] with only SU
         * selected gives false.
         */
        val allSelected: Boolean
            get() = (airlines.isNotEmpty() || alliances.isNotEmpty()) &&
                airlines.all { it.first in selectedAirlines } && alliances.all { it.first in selectedAlliances }

        /**
         * The toggle always comes first; each section, with its spacer and title, is left out when
         * its list is empty.
         */
        fun viewStateItems(): List<Item> = buildList {
            add(ToggleItemModel(isChecked = allSelected))
            if (alliances.isNotEmpty()) {
                add(SpacerItem(SPACER_SIZE))
                add(TextItemModel(text = alliancesTitle))
                alliances.forEach { (key, name) ->
                    add(CheckboxItem(value = key, title = name, isChecked = key in selectedAlliances))
                }
            }
            if (airlines.isNotEmpty()) {
                add(SpacerItem(SPACER_SIZE))
                add(TextItemModel(text = airlinesTitle))
                airlines.forEach { (code, name) ->
                    add(
                        AirlineItem(
                            code = code,
                            name = name,
                            logoUrl = AirlineLogoUrls.getLogoUrl(code),
                            isChecked = code in selectedAirlines,
                        )
                    )
                }
            }
        }
    }

    sealed class SideEffect {
        class Confirmed(val selectedAirlines: List<String>, val selectedAlliances: List<String>) : SideEffect()
    }

    /**
     * The lists stay empty until Initialized arrives.
     */
    override val _state: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())

    /**
     * Selection intents add or remove a single code from the set; a code not on the list can still
     * be added.
     */
    override fun reduce(intent: Intention): ViewState {
        val s = state.value
        return when (intent) {
            is Intention.Initialized -> {
                // An airline name is passed through the formatter with both language values; when
                // the name is missing or formats to empty, the code is shown instead.
                val airlines = intent.boundaries.orEmpty().keys.map { code ->
                    val name = intent.airlines?.get(code)?.name
                        ?.let { AgentLabelFormatter.format(it, commonPrefs.selectedLanguage, languageFlow.value) }
                        ?.takeIf { it.isNotEmpty() }
                    code to (name ?: code)
                }.sortedBy { it.second.lowercase() }
                // Alliances fall back to their key in the same way, and both lists are sorted by
                // name ignoring case.
                val alliances = intent.allianceBoundaries.orEmpty().keys.map { key ->
                    key to (intent.alliances?.get(key)?.allianceName?.takeIf { it.isNotEmpty() } ?: key)
                }.sortedBy { it.second.lowercase() }
                val noneChosen = intent.selectedAirlines.isEmpty() && intent.selectedAlliances.isEmpty()
                // Choosing nothing means no filter, so the sheet opens with everything checked.
                val everything = intent.allSelected || noneChosen
                // Both titles are read from resources here, once per Initialized.
                ViewState(
                    airlines = airlines,
                    alliances = alliances,
                    selectedAirlines = if (everything) airlines.map { it.first }.toSet()
                    else intent.selectedAirlines.toSet(),
                    selectedAlliances = if (everything) alliances.map { it.first }.toSet()
                    else intent.selectedAlliances.toSet(),
                    alliancesTitle = context.getString(R.string.ta_filter_alliances_title),
                    airlinesTitle = context.getString(R.string.ta_filter_airlines_title),
                )
            }

            is Intention.AirlineSelected -> s.copy(selectedAirlines = s.selectedAirlines + intent.code)
            is Intention.AirlineDeselected -> s.copy(selectedAirlines = s.selectedAirlines - intent.code)
            is Intention.AllianceSelected -> s.copy(selectedAlliances = s.selectedAlliances + intent.key)
            is Intention.AllianceDeselected -> s.copy(selectedAlliances = s.selectedAlliances - intent.key)
            // Selects every offered entry, which makes allSelected true as long as the lists are
            // not empty.
            Intention.SelectAll -> s.copy(
                selectedAirlines = s.airlines.map { it.first }.toSet(),
                selectedAlliances = s.alliances.map { it.first }.toSet(),
            )
            Intention.DeselectAll -> s.copy(selectedAirlines = emptySet(), selectedAlliances = emptySet())
            // When everything is selected, two empty lists are sent, meaning no filter. Otherwise
            // the codes are sent in display order, and selected codes that are not offered are
            // left out; for example, with [LH, SU] offered and {SU, XX} selected, the result is
            // [SU].
            Intention.ApplyClicked -> {
                if (s.allSelected) {
                    sideEffectChannel.trySend(SideEffect.Confirmed(emptyList(), emptyList()))
                } else {
                    sideEffectChannel.trySend(
                        SideEffect.Confirmed(
                            s.airlines.map { it.first }.filter { it in s.selectedAirlines },
                            s.alliances.map { it.first }.filter { it in s.selectedAlliances },
                        )
                    )
                }
                s
            }
        }
    }

    private companion object {
        /**
         * The same spacer size is used before each section.
         */
        const val SPACER_SIZE = 8
    }
}
