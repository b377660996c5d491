/*
 * Shows a bottom sheet of airports split by direction (outbound or return) and by departure or
 * arrival, driven by a view model that takes intentions and emits state and side effects. On first
 * creation it seeds that view model with the airport boundaries from the search-results view
 * model, which is shared across the searchResults navigation graph, and with the selected codes
 * passed in as navigation arguments. Row callbacks become select or deselect intentions, and the
 * confirm button sends Confirm. The ApplyFilter side effect then logs analytics, publishes the
 * four code lists under REQUEST_KEY and pops the back stack, while cancelling publishes only
 * confirm set to false.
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
import com.welvono.sdk.databinding.TaFragmentFilterAirportsBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.createFlightDelegate as airportDelegate
import com.welvono.sdk.flights.ui.items.delegates.createTextDelegate as airportsTitleDelegate
import com.welvono.sdk.flights.ui.items.delegates.createToggleDelegate as selectAllAirportsDelegate
import com.welvono.sdk.flights.ui.utils.localizedName
import com.welvono.sdk.flights.ui.viewmodels.CabinViewModel as FilterAirportsViewModel
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel as SearchResultsViewModel
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectOnLifecycle

import app.ui.items.AirportItem
import items.AirportsTitleItem
import items.SelectAllAirportsItem

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bottom sheet dialog for selecting the airports to filter search results by.
 */
internal class FilterAirportsFragment : BaseBottomSheetDialogFragment() {

    // region Properties
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * Read only when building analytics, where selectedLanguage picks the language for airport
     * names.
     */
    @Inject
    lateinit var commonPrefs: CommonPreferences

    /**
     * Its current value is passed to localizedName together with selectedLanguage.
     */
    @Inject
    @DefaultValueQualifier
    lateinit var locale: MutableStateFlow<String>

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to this fragment and built by vmFactory, so injection must happen before the first
     * access in onCreate.
     */
    override val viewModel: FilterAirportsViewModel by viewModels { vmFactory }

    /**
     * Shared with the other destinations in the searchResults graph, so this fragment must sit
     * inside that graph for the access to succeed.
     */
    private val placesViewModel: SearchResultsViewModel by navGraphViewModels(R.id.searchResults) { vmFactory }

    private val binding: TaFragmentFilterAirportsBinding by viewBinding(TaFragmentFilterAirportsBinding::bind)

    private val args: FilterAirportsFragmentArgs by navArgs<FilterAirportsFragmentArgs>()

    /**
     * Created without synchronization, so it must only be touched from the main thread, as
     * initViews and handleState do.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Item> by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<Item>>().apply {
            addDelegate(
                selectAllAirportsDelegate(::toggleAllAirports)
            )

            addDelegate(airportsTitleDelegate())
            addDelegate(airportDelegate(::addAirportToFilter))
        }
        AsyncListDifferDelegationAdapter(
            CommonDiffutilCallback,
            delegatesManager
        )
    }
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init is sent only on first creation; after a configuration change the fragment-scoped
        // view model keeps its state, and sending Init again would reset the user's selections.
        if (savedInstanceState == null) {
            val airports = placesViewModel.filterBoundaries?.airports
            val searchPlaces = placesViewModel.searchResults?.places
            val cities = placesViewModel.cities
            val toAirportsDeparture = args.toAirportsDeparture.toList()
            val toAirportsArrival = args.toAirportsArrival.toList()
            val backAirportsDeparture = args.backAirportsDeparture.toList()
            val backAirportsArrival = args.backAirportsArrival.toList()
            // Counts codes, not distinct airports, across the four argument arrays.
            val selectedAirportsCount = toAirportsDeparture.size + toAirportsArrival.size +
                backAirportsDeparture.size + backAirportsArrival.size

            // "0" holds the outbound direction, "1" the return direction
            val toDepartureSize = airports
                ?.get("0")
                ?.departure
                ?.entries
                ?.size ?: 0
            val toArrivalSize = airports
                ?.get("0")
                ?.arrival
                ?.entries
                ?.size ?: 0
            val backDepartureSize = airports
                ?.get("1")
                ?.departure
                ?.entries
                ?.size ?: 0
            val backArrivalSize = airports
                ?.get("1")
                ?.arrival
                ?.entries
                ?.size ?: 0

            // Every airport within the filter boundaries is already selected
            val allAirportsSelected =
                toDepartureSize + toArrivalSize + backDepartureSize + backArrivalSize == selectedAirportsCount

            // allAirportsSelected compares counts only: boundaries of 3 + 2 + 0 + 0 = 5 and
            // arguments holding 3 + 2 codes give true. If the boundaries are null every size is 0,
            // so it is true only when no codes were passed.
            viewModel.intentions.trySend(
                FilterAirportsViewModel.Intention.Init(
                    airports,
                    searchPlaces,
                    cities,
                    toAirportsDeparture,
                    toAirportsArrival,
                    backAirportsDeparture,
                    backAirportsArrival,
                    allAirportsSelected
                )
            )
        }
    }

    /**
     * Inflated without attaching; the binding delegate binds to this view later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ta_fragment_filter_airports,
            /* root = */ container,
            /* attachToRoot = */ false
        )
    }

    /**
     * Views are set up first so the adapter is attached before the first state is collected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    /**
     * Back press or an outside tap publishes only confirm set to false, so a listener must check
     * confirm before reading the airport lists.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(
            requestKey = REQUEST_KEY,
            result = bundleOf(
                confirm to false
            )
        )
    }

    /**
     * Fills vmFactory, commonPrefs, locale and analytics from the flights component.
     */
    override fun inject() {
        FlightsComponent.get().inject(this@FilterAirportsFragment)
    }
    // endregion

    // region Implementation
    private fun observeViewModel() {
        with(viewModel) {
            // Collection is bound to the view's lifecycle, so it stops when the view is destroyed
            // and restarts with a new one.
            collectOnLifecycle(
                state,
                viewLifecycleOwner,
                ::handleState
            )

            collectOnLifecycle(
                sideEffectFlow,
                viewLifecycleOwner,
                ::handleSideEffect
            )
        }
    }

    private fun handleState(state: FilterAirportsViewModel.State) {
        with(binding) {
            // The adapter diffs the new list against the old one with CommonDiffutilCallback
            // before updating rows.
            adapter.items = state.items
        }
    }

    /**
     * The run call makes the when an expression, so a new SideEffect subtype without a branch
     * fails to compile.
     */
    private fun handleSideEffect(effect: FilterAirportsViewModel.SideEffect) {
        when (effect) {
            is FilterAirportsViewModel.SideEffect.ApplyFilter ->
                setResultAndClose(
                    toAirportsDeparture = effect.toAirportsDeparture,
                    toAirportsArrival = effect.toAirportsArrival,
                    backAirportsDeparture = effect.backAirportsDeparture,
                    backAirportsArrival = effect.backAirportsArrival
                )
        }.run { Unit } // exhaustive check
    }

    /**
     * Called by the airport row delegate; isSelected is the row's new checked state, and the two
     * flags name the list the code belongs to.
     */
    private fun addAirportToFilter(
        code: String,
        forToDirection: Boolean,
        forDeparture: Boolean,
        isSelected: Boolean
    ) {
        viewModel.intentions.trySend(
            if (isSelected) {
                FilterAirportsViewModel.Intention.SelectAirport(
                    code,
                    forToDirection,
                    forDeparture
                )
            } else {
                FilterAirportsViewModel.Intention.DeselectAirport(
                    code,
                    forToDirection,
                    forDeparture
                )
            }
        )
    }

    /**
     * Called by the select-all toggle row with its new checked state.
     */
    private fun toggleAllAirports(isSelected: Boolean) {
        viewModel.intentions.trySend(
            if (isSelected) {
                FilterAirportsViewModel.Intention.SelectAllAirports
            } else {
                FilterAirportsViewModel.Intention.DeselectAllAirports
            }
        )
    }

    private fun setResultAndClose(
        toAirportsDeparture: List<String>,
        toAirportsArrival: List<String>,
        backAirportsDeparture: List<String>,
        backAirportsArrival: List<String>
    ) {
        // Each code is looked up by key among the search-result airports and turned into a
        // localized name. A code with no entry or no name becomes an empty string and is filtered
        // out, so two codes where only the first is known yield one name. Each lookup scans the
        // entries linearly.
        val airportsForLoggingEventList = (
            toAirportsDeparture +
                toAirportsArrival +
                backAirportsDeparture +
                backAirportsArrival
            )
            .map {
                placesViewModel.searchResults
                    ?.places
                    ?.airports
                    ?.entries
                    ?.firstOrNull { airport ->
                        airport.key == it
                    }
                    ?.value
                    ?.name
                    ?.localizedName(
                        commonPrefs.selectedLanguage,
                        locale.value
                    )
                    .orEmpty()
            }
            .filter(CharSequence::isNotEmpty)

        // Empty lists are sent as null rather than as empty lists.
        analytics.track(
            AnalyticsEvent.FilterAirports(
                (toAirportsDeparture + toAirportsArrival + backAirportsDeparture + backAirportsArrival)
                    .takeIf { it.isNotEmpty() },
                airportsForLoggingEventList
                    .takeIf { it.isNotEmpty() }
            )
        )

        // Arrays go under the companion keys, so a listener reads them with the same constants.
        setFragmentResult(
            requestKey = REQUEST_KEY,
            result = bundleOf(
                confirm to true,
                FilterAirportsFragment.toAirportsDeparture to toAirportsDeparture.toTypedArray(),
                FilterAirportsFragment.toAirportsArrival to toAirportsArrival.toTypedArray(),
                FilterAirportsFragment.backAirportsDeparture to backAirportsDeparture.toTypedArray(),
                FilterAirportsFragment.backAirportsArrival to backAirportsArrival.toTypedArray()
            )
        )

        // Popped only after the result is set, so the listener receives it when this destination
        // leaves the stack.
        findNavController().popBackStack()
    }

    /**
     * Confirm does not close the sheet itself; closing waits for the view model's ApplyFilter side
     * effect.
     */
    private fun initViews() {
        with(binding) {
            textViewTitle.text = getString(R.string.ta_filters_airports_title)
            recyclerView.adapter = adapter
            buttonConfirm.setOnClickListener {
                viewModel.intentions.trySend(FilterAirportsViewModel.Intention.Confirm)
            }
        }
    }
    // endregion

    companion object {

        // region Properties
        const val REQUEST_KEY = "filters_airports_fragment_request_key"
        /**
         * Boolean key: true when the filter was applied, false on cancel.
         */
        const val confirm = "confirm"
        /**
         * String-array key for outbound departure codes.
         */
        const val toAirportsDeparture = "to_airports_departure"
        /**
         * String-array key for outbound arrival codes.
         */
        const val toAirportsArrival = "to_airports_arrival"
        /**
         * String-array key for return departure codes.
         */
        const val backAirportsDeparture = "back_airports_departure"
        /**
         * String-array key for return arrival codes.
         */
        const val backAirportsArrival = "back_airports_arrival"
        // endregion
    }
}
