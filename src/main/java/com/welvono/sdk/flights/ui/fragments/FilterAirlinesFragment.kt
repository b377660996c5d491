/*
 * Shows a bottom-sheet filter for picking airlines and alliances from the current flight search
 * results, and returns the choice to the screen that opened it. On first creation it builds an
 * Initialized intention for LocaleViewModel from the shared BookingViewModel and the navigation
 * arguments. Each state emission is rendered as a delegate-based list, and every row callback and
 * the apply button send intentions back. A Confirmed side effect logs analytics, posts a fragment
 * result under REQUEST_KEY and navigates up; cancelling posts the same key with confirm set to
 * false.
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
import com.welvono.sdk.databinding.TaFragmentFilterAirlinesBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.airlineItemDelegate
import com.welvono.sdk.flights.ui.items.delegates.checkboxItemDelegate
import com.welvono.sdk.flights.ui.items.delegates.createTextDelegate
import com.welvono.sdk.flights.ui.items.delegates.createToggleDelegate
import com.welvono.sdk.flights.ui.utils.AgentLabelFormatter
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.flights.ui.viewmodels.LocaleViewModel
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import app.delegates.spacerDelegate
import app.item.SpacerItem
import app.ui.items.AirlineItem
import app.ui.items.CheckboxItem
import app.ui.items.TextItemModel
import app.ui.items.ToggleItemModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

internal class FilterAirlinesFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: AnalyticsTracker
    /**
     * The current value is read only when confirming, where it is passed to AgentLabelFormatter
     * together with the selected language to build airline names for analytics.
     */
    @Inject
    @DefaultValueQualifier
    lateinit var locale: MutableStateFlow<String>
    @Inject
    lateinit var commonPrefs: CommonPreferences

    override val viewModel: LocaleViewModel by viewModels { vmFactory }
    /**
     * Scoped to the R.id.searchResults navigation graph, so this fragment shares one
     * BookingViewModel instance with the other destinations in that graph and reads boundaries and
     * results from it instead of loading them.
     */
    private val searchResultsViewModel: BookingViewModel by navGraphViewModels(R.id.searchResults) { vmFactory }
    private val binding by viewBinding(TaFragmentFilterAirlinesBinding::bind)
    private val navArgs by navArgs<FilterAirlinesFragmentArgs>()

    /**
     * NONE skips locking. The adapter is first built in setupViews, and each delegate passes its
     * row interactions to the matching intention sender below.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(createToggleDelegate(::setAllSelected))
        delegatesManager.addDelegate(spacerDelegate())
        delegatesManager.addDelegate(createTextDelegate())
        delegatesManager.addDelegate(airlineItemDelegate(::addAirlineToFilter))
        delegatesManager.addDelegate(checkboxItemDelegate(::addAllianceToFilter))
        AsyncListDifferDelegationAdapter<Item>(CommonDiffutilCallback, delegatesManager)
    }

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    /**
     * Fires on back press or an outside touch. The bundle carries only CONFIRM_KEY set to false,
     * so the caller can tell a dismissal from an apply and gets no airline or alliance arrays.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                CONFIRM_KEY to false,
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment-scoped view model survives configuration changes, so re-sending Initialized
        // after recreation would discard the edits the user has already made.
        if (savedInstanceState == null) {
            val boundaries = searchResultsViewModel.boundaries()?.airlines
            val allianceBoundaries = searchResultsViewModel.boundaries()?.alliances
            val airlines = searchResultsViewModel.searchResults()?.airlines
            val alliances = searchResultsViewModel.searchResults()?.alliances
            val selectedAirlines = navArgs.selectedAirlines.toList()
            val selectedAlliances = navArgs.selectedAlliances.toList()
            // All-selected example: 5 airline boundary entries with 5 selected codes and 2
            // alliance entries with 2 selected gives true. With null boundaries and empty
            // selections, 0 == 0 on both sides also gives true.
            viewModel.intentions.trySend(
                LocaleViewModel.Intention.Initialized(
                    boundaries,
                    allianceBoundaries,
                    airlines,
                    alliances,
                    selectedAirlines,
                    selectedAlliances,
                    // Everything counts as selected when the selection sizes match the available options
                    (boundaries?.entries?.size ?: 0) == selectedAirlines.size &&
                        (allianceBoundaries?.entries?.size ?: 0) == selectedAlliances.size,
                ),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.ta_fragment_filter_airlines,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
    }

    private fun observeState() {
        // Both collections are tied to the view lifecycle, so they stop when the view is destroyed
        // and restart with a new view.
        viewModel.state.collectInLifecycle(viewLifecycleOwner, ::render)
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleSideEffect)
    }

    private fun render(state: LocaleViewModel.ViewState) {
        with(binding) {
            // The async differ compares the new list with the previous one through
            // CommonDiffutilCallback and updates only the changed rows.
            adapter.items = state.viewStateItems()
        }
    }

    private fun handleSideEffect(sideEffect: LocaleViewModel.SideEffect) = when (sideEffect) {
        is LocaleViewModel.SideEffect.Confirmed -> {
            // The sheet closes only through this branch, after the view model confirms the
            // selection.
            confirmSelection(sideEffect.selectedAirlines, sideEffect.selectedAlliances)
        }
    }

    private fun setupViews() = with(binding) {
        recycler.adapter = adapter
        // Apply does not close the sheet itself. It asks the view model, which answers with a
        // Confirmed side effect.
        applyButton.setOnClickListener { viewModel.intentions.trySend(LocaleViewModel.Intention.ApplyClicked) }
    }

    /**
     * Called by the airline row delegate with the airline code and the row's new checked state.
     */
    private fun addAirlineToFilter(code: String, isSelected: Boolean) {
        viewModel.intentions.trySend(
            if (isSelected) {
                LocaleViewModel.Intention.AirlineSelected(code)
            } else {
                LocaleViewModel.Intention.AirlineDeselected(code)
            }
        )
    }

    /**
     * Called by the checkbox row delegate with the alliance key and its new checked state.
     */
    private fun addAllianceToFilter(key: String, isSelected: Boolean) {
        viewModel.intentions.trySend(
            if (isSelected) {
                LocaleViewModel.Intention.AllianceSelected(key)
            } else {
                LocaleViewModel.Intention.AllianceDeselected(key)
            }
        )
    }

    /**
     * Callback of the toggle row, which selects or clears everything at once.
     */
    private fun setAllSelected(isSelected: Boolean) {
        viewModel.intentions.trySend(
            if (isSelected) LocaleViewModel.Intention.SelectAll
            else LocaleViewModel.Intention.DeselectAll
        )
    }

    /**
     * Example: airlines ["A1", "B2"] and alliances ["X"] with B2 missing from the search results.
     * B2's name resolves to "" and is filtered out, so the event gets 3 keys but only 2 names.
     * Empty lists are sent as null.
     */
    private fun confirmSelection(selectedAirlines: List<String>, selectedAlliances: List<String>) {
        val selectedKeys = selectedAirlines + selectedAlliances
        // Airline names pass through AgentLabelFormatter, while alliance names below are used as
        // stored.
        val airlineNames = selectedAirlines.map { code ->
            searchResultsViewModel.searchResults()?.airlines?.entries
                ?.firstOrNull { it.key == code }
                ?.value?.name
                ?.let { AgentLabelFormatter.format(it, commonPrefs.selectedLanguage, locale.value) } ?: ""
        }.filter { it.isNotEmpty() }
        val allianceNames = selectedAlliances.map { key ->
            searchResultsViewModel.searchResults()?.alliances?.entries
                ?.firstOrNull { it.key == key }
                ?.value?.name ?: ""
        }.filter { it.isNotEmpty() }
        val allNames = airlineNames + allianceNames
        analytics.track(
            AnalyticsEvent.FilterAirlines(
                selectedKeys.takeIf { it.isNotEmpty() },
                allNames.takeIf { it.isNotEmpty() },
            ),
        )

        // The lists go into the bundle as string arrays, and the caller reads them under
        // AIRLINES_KEY and ALLIANCES_KEY.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                CONFIRM_KEY to true,
                AIRLINES_KEY to selectedAirlines.toTypedArray(),
                ALLIANCES_KEY to selectedAlliances.toTypedArray(),
            ),
        )
        // The result is set before navigating up, so it is already posted when this sheet is
        // popped.
        findNavController().navigateUp()
    }

    /**
     * The caller's fragment result listener must use these same keys to read the outcome.
     */
    companion object {
        const val REQUEST_KEY = "filters_airlines_fragment_request_key"
        const val AIRLINES_KEY = "airlines"
        const val ALLIANCES_KEY = "alliances"
        const val CONFIRM_KEY = "confirm"
    }

}
