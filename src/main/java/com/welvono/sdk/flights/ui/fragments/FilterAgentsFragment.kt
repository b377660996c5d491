/*
 * Shows a bottom sheet where the user picks which booking agents to filter search results by, and
 * hands the choice back to the caller as a fragment result. On first creation it seeds
 * SettingsViewModel with an Init intention built from the shared BookingViewModel and the agents
 * passed in the navigation arguments. Checkbox, select-all and apply taps become intentions on the
 * view model. Each new state replaces the adapter's item list. A Confirm side effect makes
 * sendConfirm log analytics, publish the chosen agents and pop the sheet; cancelling publishes
 * only a negative confirmation.
 */
package com.welvono.sdk.flights.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentFilterAgentsBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.checkboxItemDelegate
import com.welvono.sdk.flights.ui.items.delegates.createToggleDelegate as selectAllItemDelegate
import com.welvono.sdk.flights.ui.utils.getAgentStringName
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.flights.ui.viewmodels.SettingsViewModel
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.observeInLifecycle
import app.delegates.spacerDelegate
import app.item.SpacerItem
import app.ui.items.CheckboxItem
import filteritems.SelectAllItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

internal class FilterAgentsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Only its current value is read, in sendConfirm, together with the selected language when
     * building agent labels.
     */
    @Inject
    @DefaultValueQualifier
    lateinit var locale: MutableStateFlow<String>

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var commonPrefs: CommonPreferences

    /**
     * The caller listens on REQUEST_KEY. CONFIRM_KEY tells it whether the selection was applied,
     * and AGENTS_KEY is present only when it was.
     */
    companion object {
        const val REQUEST_KEY = "filters_agents_fragment_request_key"
        const val AGENTS_KEY = "agents"
        const val CONFIRM_KEY = "confirm"
    }

    override val viewModel by viewModels<SettingsViewModel> { vmFactory }
    /**
     * Scoped to the searchResults navigation graph, so it shares its instance with the other
     * destinations in that graph; the graph must be on the back stack when this is first read, or
     * the lookup throws.
     */
    private val searchResultsViewModel by navGraphViewModels<BookingViewModel>(R.id.searchResults) { vmFactory }
    private val binding by viewBinding(TaFragmentFilterAgentsBinding::bind)

    private val args by navArgs<FilterAgentsFragmentArgs>()

    /**
     * Items in state.items must each match one of these three delegates to be rendered.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(selectAllItemDelegate(::toggleAll))
        delegatesManager.addDelegate(spacerDelegate())
        delegatesManager.addDelegate(checkboxItemDelegate(::addAgentToFilter))
        AsyncListDifferDelegationAdapter<Item>(CommonDiffutilCallback, delegatesManager)
    }

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    /**
     * Dismissing by back press or an outside tap reports confirm = false with no agents, so the
     * caller can tell a dismissal from an apply.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(REQUEST_KEY, bundleOf(CONFIRM_KEY to false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped after recreation: the view model outlives the fragment, and a second Init would
        // be sent over its existing state.
        if (savedInstanceState == null) {
            val availableAgents = searchResultsViewModel.filterBoundaries?.agents
            val agentsInfo = searchResultsViewModel.searchResults?.agents
            val selectedAgents = args.selectedAgents.toList()
            // trySend does not suspend; if the channel cannot take the intention, it is dropped
            // and its result is ignored here.
            viewModel.intentions.trySend(
                SettingsViewModel.Intention.Init(
                    availableAgents = availableAgents,
                    agentsInfo = agentsInfo,
                    selectedAgents = selectedAgents,
                    // Everything is selected when the selection covers all available agents
                    selectAll = (availableAgents?.entries?.size ?: 0) == selectedAgents.size,
                ),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_fragment_filter_agents, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeState()
    }

    private fun initViews() {
        binding.list.adapter = adapter

        binding.apply.setOnClickListener {
            viewModel.intentions.trySend(SettingsViewModel.Intention.Apply)
        }
    }

    private fun observeState() {
        // Both collections are bound to the view lifecycle, so they stop when the view is
        // destroyed even though the fragment may live on.
        viewModel.state.observeInLifecycle(viewLifecycleOwner, ::handleState)
        viewModel.sideEffectFlow.observeInLifecycle(viewLifecycleOwner, ::handleSideEffect)
    }

    private fun handleState(state: SettingsViewModel.State) {
        with(binding) {
            adapter.items = state.items
        }
    }

    private fun handleSideEffect(sideEffect: SettingsViewModel.SideEffect) = when (sideEffect) {
        is SettingsViewModel.SideEffect.Confirm -> {
            sendConfirm(sideEffect.agents)
        }
    }

    private fun addAgentToFilter(agent: String, isChecked: Boolean) {
        viewModel.intentions.trySend(
            if (isChecked) {
                SettingsViewModel.Intention.Select(agent)
            } else {
                SettingsViewModel.Intention.Deselect(agent)
            },
        )
    }

    private fun toggleAll(isChecked: Boolean) {
        viewModel.intentions.trySend(
            if (isChecked) {
                SettingsViewModel.Intention.SelectAll
            } else {
                SettingsViewModel.Intention.DeselectAll
            },
        )
    }

    /**
     * Each agent id is looked up in the search results to find its label. Ids with no match, or a
     * missing result, map to an empty string and are filtered out, so agentLabels can be shorter
     * than agents and their positions need not line up. For example, agents [a, b] with only a
     * known gives one label.
     */
    private fun sendConfirm(agents: List<String>) {
        val agentLabels = agents.map {
            searchResultsViewModel.searchResults
                ?.agents?.entries?.find { entry -> entry.key == it }?.value?.label
                ?.getAgentStringName(commonPrefs.selectedLanguage, locale.value) ?: ""
        }
            .filter { it != "" }

        // Empty lists are sent as null rather than empty.
        analytics.track(
            AnalyticsEvent.FilterFlightsAgents(
                agentId = agents.ifEmpty { null },
                agentName = agentLabels.ifEmpty { null },
            ),
        )
        // The result is set before popping, so it is already waiting when the caller's listener
        // becomes active again.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(CONFIRM_KEY to true, AGENTS_KEY to agents.toTypedArray()),
        )

        findNavController().popBackStack()
    }
}
