/*
 * A bottom sheet lets the user choose which transfer airports filter the flight results, and it
 * reports that choice to the screen that opened it through a fragment result. On first creation it
 * seeds SavedSearchViewModel with airport and place data from the nav-graph-scoped
 * BookingViewModel, plus the ids preselected in the navigation arguments. Taps on the list's
 * toggle and airport rows become intentions for the view model, and the items in its state are
 * shown by the adapter. A ConfirmSelection side effect triggers an analytics event and a result
 * with CONFIRM_KEY true, then navigates up; cancelling the sheet sends CONFIRM_KEY false instead.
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
import com.welvono.sdk.R
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.createFlightDelegate
import com.welvono.sdk.flights.ui.items.delegates.createToggleDelegate
import com.welvono.sdk.flights.ui.utils.labelAgent
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.Intention.AddAirport
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.Intention.CheckAll
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.Intention.ConfirmClick
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.Intention.InitFilters
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.Intention.RemoveAirport
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.Intention.UncheckAll
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.SideEffect
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.SideEffect.ConfirmSelection
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel.ViewState
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.databinding.TaFragmentFilterAirportsBinding
import app.ui.items.FlightItemModel
import app.ui.items.ToggleItemModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.MutableStateFlow
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class FilterTransferAirportsFragment : BaseBottomSheetDialogFragment() {

    /**
     * Result bundle keys: a listener registered on REQUEST_KEY should check CONFIRM_KEY first,
     * because TRANSFER_AIRPORTS_KEY is put only into the confirmed result.
     */
    companion object {
        const val REQUEST_KEY = "filters_transfer_airports_fragment_request_key"
        const val TRANSFER_AIRPORTS_KEY = "transfer_airports"
        const val CONFIRM_KEY = "confirm"
    }

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment and built by the injected factory, so vmFactory must be set before
     * the first access.
     */
    override val viewModel: SavedSearchViewModel by viewModels { vmFactory }

    @Inject
    lateinit var commonPrefs: CommonPreferences

    @Inject
    @DefaultValueQualifier
    lateinit var locale: MutableStateFlow<String>

    private val binding by viewBinding(TaFragmentFilterAirportsBinding::bind)
    /**
     * NONE skips locking because the adapter is touched only from the main thread. The toggle
     * delegate routes to handleToggle and the flight delegate to addAirportToFilter.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(createToggleDelegate(::handleToggle))
        delegatesManager.addDelegate(createFlightDelegate(::addAirportToFilter))
        AsyncListDifferDelegationAdapter<Item>(CommonDiffutilCallback, delegatesManager)
    }

    /**
     * Shared with the other destinations of the searchResults graph; this sheet must be opened
     * while that graph is on the back stack, or creating the view model fails.
     */
    private val bookingViewModel: BookingViewModel by navGraphViewModels(R.id.searchResults) { vmFactory }

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val args: FilterTransferAirportsFragmentArgs by navArgs()

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.ta_fragment_filter_airports, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on fresh creation: after recreation the retained view model already holds the
        // user's edits, and sending InitFilters again would reset them.
        if (savedInstanceState == null) {
            val boundaries = bookingViewModel.boundaries()
            val airports = boundaries?.transfersAirports
            val places = bookingViewModel.searchResults()?.places
            val selected = args.transfersAirports.toList()
            viewModel.intentions.trySend(
                InitFilters(
                    entries = airports,
                    places = places,
                    selected = selected,
                    isAllChecked = (airports?.entries?.size ?: 0) == selected.size
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeState()
    }

    /**
     * Runs only for a real cancel, such as back or an outside tap. Dismissal through navigateUp
     * after confirming does not send this false result.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(REQUEST_KEY, bundleOf(CONFIRM_KEY to false))
    }

    private fun setupViews() {
        binding.textViewTitle.setText(R.string.ta_filters_transfer_airports_title)
        binding.recyclerView.adapter = adapter
        // The view model answers with a ConfirmSelection side effect, which is handled in
        // handleSideEffect.
        binding.buttonConfirm.setOnClickListener { viewModel.intentions.trySend(ConfirmClick) }
    }

    private fun observeState() = with(viewModel) {
        state.collectInLifecycle(viewLifecycleOwner, ::handleState)
        sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleSideEffect)
    }

    // The binding is read first so the view is required before the items are submitted.
    private fun handleState(state: ViewState) = with(binding) {
        // The async differ compares the new list off the main thread using CommonDiffutilCallback,
        // then dispatches only the changed rows.
        adapter.items = state.items
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ConfirmSelection -> confirmSelection(sideEffect.selected)
        }
    }

    /**
     * isTransfer picks adding or removing the airport; selected and rounded are passed through
     * unchanged.
     */
    private fun addAirportToFilter(id: String, selected: Boolean, rounded: Boolean, isTransfer: Boolean) {
        viewModel.intentions.trySend(
            if (isTransfer) AddAirport(id, selected, rounded)
            else RemoveAirport(id, selected, rounded)
        )
    }

    private fun handleToggle(checked: Boolean) {
        viewModel.intentions.trySend(if (checked) CheckAll else UncheckAll)
    }

    private fun confirmSelection(selected: List<String>) {
        // Each selected id is looked up among the search results' airports. Unknown ids yield an
        // empty label and are dropped, so labels need not line up with ids: for selected [A, B]
        // where only A is found, labels is [nameA].
        val labels = selected
            .map { id ->
                val searchResults = bookingViewModel.searchResults()
                val airports = searchResults?.places?.airports
                val airport = airports?.entries?.firstOrNull { it.key == id }?.value
                airport?.name?.labelAgent(commonPrefs.selectedLanguage, locale.value).orEmpty()
            }.filter { it.isNotEmpty() }

        // Empty lists are sent as null rather than as empty lists.
        analytics.track(
            AnalyticsEvent.FilterAirports(
                airportIata = selected.ifEmpty { null },
                airportName = labels.ifEmpty { null }
            )
        )

        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                CONFIRM_KEY to true,
                TRANSFER_AIRPORTS_KEY to selected.toTypedArray()
            )
        )

        // navigateUp closes the sheet without a cancel, so onCancel does not overwrite the
        // confirmed result.
        findNavController().navigateUp()
    }
}
