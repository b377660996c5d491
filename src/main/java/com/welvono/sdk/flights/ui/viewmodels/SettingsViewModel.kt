/*
 * Reduces the sheet's intents into a State of agent (id, label) pairs, the chosen ids and the rows
 * built from both. Init, Select, Deselect, SelectAll and DeselectAll each pass the new state
 * through build, so the rows follow the agents and the choice. Apply returns the state as it is
 * and posts Confirm through sideEffectChannel. Before Init the agent list is empty, so Apply posts
 * an empty list.
 */
package com.welvono.sdk.flights.ui.viewmodels

import app.item.SpacerItem
import app.ui.items.CheckboxItem
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.AgentsDTO
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import filteritems.SelectAllItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Agents (sellers) filter sheet. The list holds the agents the search boundaries offer, with a
 * "select all" row on top; Apply hands back the chosen agent ids. An empty choice means "all
 * agents", so choosing every agent gives the empty list too.
 */
internal class SettingsViewModel(
    private val commonPrefs: CommonPreferences,
    private val languageFlow: MutableStateFlow<String>,
) : BaseViewModel<SettingsViewModel.Intention, SettingsViewModel.State, SettingsViewModel.SideEffect>() {

    sealed class Intention {
        /**
         * Only the keys of availableAgents are read, as agent ids; agentsInfo supplies their
         * labels.
         */
        class Init(
            val availableAgents: Map<String, *>?,
            val agentsInfo: Map<String, AgentsDTO>?,
            val selectedAgents: List<String>,
            val selectAll: Boolean,
        ) : Intention()

        class Select(val agent: String) : Intention()
        class Deselect(val agent: String) : Intention()
        object SelectAll : Intention()
        object DeselectAll : Intention()
        object Apply : Intention()
    }

    data class State(
        val agents: List<Pair<String, String>> = emptyList(),
        val selected: Set<String> = emptySet(),
        val items: List<Item> = emptyList(),
    )

    sealed class SideEffect {
        class Confirm(val agents: List<String>) : SideEffect()
    }

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(intent: Intention): State {
        val s = state.value
        return when (intent) {
            is Intention.Init -> {
                // Agents named by the boundaries, labelled from the results; unknown ids keep
                // their id as the label.
                val agents = intent.availableAgents.orEmpty().keys.map { id ->
                    val label = intent.agentsInfo?.get(id)?.label
                        ?.let { AgentLabelFormatter.format(it, commonPrefs.selectedLanguage, languageFlow.value) }
                        ?.takeIf { it.isNotEmpty() }
                    // The label falls back to the id when the agent is missing from agentsInfo or
                    // its label formats to an empty string. Rows are then sorted by lower-cased
                    // label.
                    id to (label ?: id)
                }.sortedBy { it.second.lowercase() }
                val ids = agents.map { it.first }.toSet()
                // The all flag or an empty incoming choice selects every listed id. Otherwise ids
                // no longer offered are dropped, so a choice of [a, x] over an offered [a, b]
                // keeps {a}.
                val selected = if (intent.selectAll || intent.selectedAgents.isEmpty()) ids
                else intent.selectedAgents.filter { it in ids }.toSet()
                build(s.copy(agents = agents, selected = selected))
            }

            is Intention.Select -> build(s.copy(selected = s.selected + intent.agent))
            is Intention.Deselect -> build(s.copy(selected = s.selected - intent.agent))
            // Replaces the set with the listed ids, dropping any others it held.
            Intention.SelectAll -> build(s.copy(selected = s.agents.map { it.first }.toSet()))
            Intention.DeselectAll -> build(s.copy(selected = emptySet()))
            Intention.Apply -> {
                val all = s.agents.map { it.first }
                // Kept in display order. With 4 agents and all 4 chosen, the empty list is sent;
                // with 3 chosen, those 3 are sent.
                val chosen = all.filter { it in s.selected }
                sideEffectChannel.trySend(SideEffect.Confirm(if (chosen.size == all.size) emptyList() else chosen))
                s
            }
        }
    }

    private fun build(s: State): State {
        val items = buildList<Item> {
            // Checked only when the list is non-empty and the set is as large as the list.
            add(SelectAllItem(isChecked = s.agents.isNotEmpty() && s.selected.size == s.agents.size))
            add(SpacerItem(SPACER_SIZE))
            s.agents.forEach { (id, label) ->
                add(CheckboxItem(value = id, title = label, isChecked = id in s.selected))
            }
        }
        return s.copy(items = items)
    }

    private companion object {
        const val SPACER_SIZE = 8
    }
}
