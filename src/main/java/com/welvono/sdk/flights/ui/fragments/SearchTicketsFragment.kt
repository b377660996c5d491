/*
 * Runs the flight search form as a thin view over SearchTicketsViewModel: taps become Wish
 * intentions, emitted states fill the inputs and button states, and side effects open sheets,
 * dialogs or the results screen. On first creation it records the screen opening and can pass a
 * shared link to the view model. The airport and passengers pickers open only after the view model
 * asks for them through a side effect, while the calendar opens directly with dates and places
 * read from the current state. Results from the child sheets are unpacked and forwarded as
 * intentions. When the view is created again after the results screen, the fragment asks the view
 * model to refresh.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentSearchTicketsBinding
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.flights.data.entity.args.FlightsCalendarInfoArguments
import com.welvono.sdk.flights.data.entity.result.FlightsCalendarInfoResult
import com.welvono.sdk.flights.data.entity.result.FlightsLocationSelection
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel.SideEffect
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel.State
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel.Wish
import com.welvono.sdk.flights.utils.formatDateRange
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.applyInsets
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.getText
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setChildFragmentResultListener
import com.welvono.sdk.internal.ui.views.dialogs.InformationDialogFragment
import com.welvono.sdk.internal.utils.getParcelable
import javax.inject.Inject

/**
 * The flight search form, start of the flights screen: from and to (swappable), dates, passengers
 * and cabin, and the search button that opens the results. The airport, calendar and passengers
 * pickers are child sheets whose results come back through the child fragment manager. A start
 * argument [LINK_KEY] holding a shared search link fills the form from the link and searches.
 */
internal class SearchTicketsFragment : BaseFragment(R.layout.ta_fragment_search_tickets) {

    /**
     * Records the screen opening, picker openings and the search itself.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Supplies the view model; injection has to happen before viewModel is first read in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: SearchTicketsViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding(TaFragmentSearchTicketsBinding::bind)

    // The view is destroyed when the results open; a later view means the user came back.
    private var viewCreatedBefore = false

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The opening event and the link are handled only on first creation, so a restored
        // fragment does not search again; a blank link is ignored.
        if (savedInstanceState == null) {
            analytics.track(AnalyticsEvent.OpenFlights)
            arguments?.getString(LINK_KEY)
                ?.takeIf { it.isNotBlank() }
                ?.let { viewModel.intentions.trySend(Wish.SubmitLink(it)) }
        }

        // Unlike the block above, the result listeners are registered on every creation, including
        // after recreation.
        setChildFragmentResultListener(PassengersFragment.REQUEST_KEY) { _, bundle ->
            // A cancelled sheet sends null: the passengers stay as they were.
            getParcelable(bundle, PassengersFragment.SELECTED_INFO_KEY, PassengersInfo::class.java)
                ?.let { viewModel.intentions.trySend(Wish.SetPassengers(it)) }
        }
        // Only the flight dates from the calendar result are forwarded.
        setChildFragmentResultListener(CalendarFragment.REQUEST_KEY) { _, bundle ->
            getParcelable(bundle, CalendarFragment.RESULT_KEY, FlightsCalendarInfoResult::class.java)
                ?.let { viewModel.intentions.trySend(Wish.SetDates(it.flightDates)) }
        }
        // The chosen place is routed by its place type in onLocationSelected.
        setChildFragmentResultListener(SearchAirportsFragment.REQUEST_KEY) { _, bundle ->
            getParcelable(bundle, SearchAirportsFragment.RESULT_KEY, FlightsLocationSelection::class.java)
                ?.let(::onLocationSelected)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets()

        setupViews()
        viewModel.state.collectInLifecycle(viewLifecycleOwner, ::render)
        // Side effects are collected only while the view exists, so opening sheets and navigating
        // always have a view to work from.
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleSideEffect)

        // Back from the results: the search may have saved other dates.
        if (viewCreatedBefore) {
            // Refresh is sent only on a second or later view of the same instance; the flag is not
            // saved, so it starts false again after recreation.
            viewModel.intentions.trySend(Wish.Refresh)
        }
        viewCreatedBefore = true
    }

    private fun setupViews() = with(binding) {
        // Each place input records its event and then sends SelectPlaceType; the sheet opens when
        // the view model answers with OpenPlaceSelection.
        originInput.setOnClickListener {
            analytics.track(AnalyticsEvent.OpenOriginSelection)
            viewModel.intentions.trySend(Wish.SelectPlaceType(FlightsPlaceType.DEPARTURE))
        }
        destinationInput.setOnClickListener {
            analytics.track(AnalyticsEvent.OpenDestinationSelection)
            viewModel.intentions.trySend(Wish.SelectPlaceType(FlightsPlaceType.ARRIVAL))
        }
        swapButton.setOnClickListener { viewModel.intentions.trySend(Wish.SwapLocations) }
        // The calendar opens here directly rather than through the view model.
        datesInput.setOnClickListener { openCalendar() }
        passengersInput.setOnClickListener { viewModel.intentions.trySend(Wish.OpenPassengersEditor) }
        // The view model decides whether to search; a valid search comes back as OpenTicketsEditor
        // and an invalid one can come back as ShowError.
        searchButton.setOnClickListener { viewModel.intentions.trySend(Wish.Search) }
    }

    private fun render(state: State) = with(binding) {
        val info = state.ticketsInfo
        // A null place passes null to setText, which leaves the input empty.
        originInput.setText(info.from?.displayName())
        destinationInput.setText(info.to?.displayName())
        // The VM keeps the trip direction in from (departure) and to (arrival).
        swapButton.isEnabled = info.from != null || info.to != null
        datesInput.setText(
            if (info.dates.departDate == null) null else formatDateRange(requireContext(), info.dates)
        )
        passengersInput.setText(passengersText(info.passengersInfo))

        progress.isVisible = state.loading
        // A search needs both places and a departure date; the return date is optional.
        searchButton.isEnabled = !state.loading && info.from != null && info.to != null &&
            info.dates.departDate != null
    }

    /**
     * The total count is passed twice to the plural: once to choose the form and once as the
     * number shown, followed by the cabin class text.
     */
    private fun passengersText(passengers: PassengersInfo): String = getString(
        R.string.ta_passengers_and_type,
        resources.getQuantityString(
            R.plurals.ta_passengers_count,
            passengers.totalCount,
            passengers.totalCount,
        ),
        getString(passengers.flightType.getText()),
    )

    private fun LocationInfo.displayName(): String {
        // The label falls back from name to cityName to the IATA code, so a place with neither
        // name shows its code twice.
        val place = name ?: cityName ?: iata
        return getString(R.string.ta_search_place_with_iata, place, iata)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        // ShowResults sets the progress view directly, so it can differ from state.loading until
        // the next render.
        when (sideEffect) {
            is SideEffect.OpenPlaceSelection -> openPlaceSelection(sideEffect.placeType)
            is SideEffect.OpenPassengers -> openPassengers(sideEffect.passengers)
            is SideEffect.OpenTicketsEditor -> openResults(sideEffect.ticketsInfo)
            is SideEffect.ShowResults -> binding.progress.isVisible = sideEffect.isShowingResults
            is SideEffect.ShowError -> showError(sideEffect.errorTitle, sideEffect.errorDescription)
        }
    }

    private fun openPlaceSelection(placeType: FlightsPlaceType) {
        // If a sheet with this tag is already showing, nothing happens, so a double tap opens only
        // one sheet.
        if (childFragmentManager.findFragmentByTag(SearchAirportsFragment.getTag()) != null) return
        SearchAirportsFragment.newInstance(placeType)
            .show(childFragmentManager, SearchAirportsFragment.getTag())
    }

    private fun openPassengers(passengers: PassengersInfo) {
        if (childFragmentManager.findFragmentByTag(PassengersFragment.getTag()) != null) return
        PassengersFragment.newInstance(passengers)
            .show(childFragmentManager, PassengersFragment.getTag())
    }

    private fun openCalendar() {
        if (childFragmentManager.findFragmentByTag(CalendarFragment.getTag()) != null) return
        // Reads the latest state synchronously, so the calendar gets the dates and places current
        // at the time of the tap.
        val info = viewModel.state.value.ticketsInfo
        CalendarFragment.newInstance(FlightsCalendarInfoArguments(info.dates, info.from, info.to))
            .show(childFragmentManager, CalendarFragment.getTag())
    }

    /**
     * The departure picker fills from and the arrival picker fills to. The VM names them the
     * other way round: SetDestination writes from, SetOrigin writes to.
     */
    private fun onLocationSelected(selection: FlightsLocationSelection) {
        when (selection.flightsPlaceType) {
            FlightsPlaceType.DEPARTURE -> viewModel.intentions.trySend(Wish.SetDestination(selection.locationInfo))
            FlightsPlaceType.ARRIVAL -> viewModel.intentions.trySend(Wish.SetOrigin(selection.locationInfo))
        }
    }

    /**
     * Missing places or dates are recorded as empty strings, and dates are recorded in their
     * toString form.
     */
    private fun openResults(ticketsInfo: TicketsInfo) {
        val passengers = ticketsInfo.passengersInfo
        analytics.track(
            AnalyticsEvent.SearchFlights(
                ticketsInfo.from?.iata.orEmpty(),
                ticketsInfo.to?.iata.orEmpty(),
                ticketsInfo.dates.departDate?.toString().orEmpty(),
                ticketsInfo.dates.returnDate?.toString().orEmpty(),
                passengers.adultsCount,
                passengers.childrenCount,
                passengers.babiesCount,
                passengers.flightType.analyticsTripClass,
            )
        )
        // The full TicketsInfo is passed to the results screen as the navigation argument.
        safeNavigate(SearchResultsDirections.toSearchResultsFragment(ticketsInfo))
    }

    /**
     * The title and description are string resource IDs supplied by the view model.
     */
    private fun showError(title: Int, description: Int) {
        InformationDialogFragment.newInstance(
            title = title,
            message = description,
            button = R.string.ta_understand,
            cancelable = true,
            cancelableOnTouchOutside = true,
            surfaceTint = true,
        ).show(childFragmentManager, ERROR_DIALOG_TAG)
    }

    companion object {
        /** Start argument: a shared search link to fill the form from and search at once. */
        const val LINK_KEY = "link"

        /**
         * Tag under which the error dialog is shown in the child fragment manager.
         */
        private const val ERROR_DIALOG_TAG = "search_tickets_error_dialog"
    }
}
