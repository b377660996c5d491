/*
 * Shows flight search results in a list and drives a FlightSearchViewModel by sending intentions,
 * then rendering each State and acting on each SideEffect it emits. A BookingViewModel scoped to
 * the R.id.searchResults nav graph carries results, boundaries, filter data and filters to the
 * filters and ticket screens. Fragment-result listeners for the price chart, filters, ticket and
 * sellers screens and for a child confirmation dialog start new searches or reapply filters. The
 * first search starts in onCreate, but only on a fresh start. onViewCreated then binds the view,
 * registers listeners, sets up the list and observers, and finally stores the nav-arg tickets
 * info.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.databinding.TaFragmentsSearchResultsBinding as SearchResultsBinding
import com.appodeal.ads.Appodeal
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.createSingleFlightDelegate
import com.welvono.sdk.flights.ui.items.delegates.createDummyDelegate
import com.welvono.sdk.flights.ui.items.delegates.createPlainDelegate
import com.welvono.sdk.flights.ui.items.delegates.createModalCardDelegate
import com.welvono.sdk.flights.ui.items.delegates.createStraightFlightDelegate
import com.welvono.sdk.flights.ui.items.delegates.createShowMoreDelegate
import com.welvono.sdk.flights.ui.items.delegates.createPriceDelegate
import com.welvono.sdk.flights.ui.items.delegates.flightItemDelegate
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel as SearchResultViewModel
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel.Intention
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel.SideEffect
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel.State
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.analytics.buildFlightFilter
import com.welvono.sdk.internal.analytics.buildSearchResult
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.di.LocaleQualifier
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.SnappingLinearLayoutManager
import com.welvono.sdk.internal.ui.utils.applyNavigationBarInsets
import com.welvono.sdk.internal.ui.utils.applyStatusBarInsets
import com.welvono.sdk.internal.ui.utils.observeInLifecycle
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setChildFragmentResultListener
import com.welvono.sdk.internal.ui.views.dialogs.InformationDialogFragment
import com.welvono.sdk.internal.ui.views.dialogs.VerticalConfirmationDialogFragment
import com.welvono.sdk.internal.utils.getSerializable
import app.delegates.adBannerDelegate
import app.delegates.viewDelegate2
import commondelegates.errorDelegate
import app.delegates.retryDelegate
import app.item.AppodealBannerItem
import app.item.ErrorItem
import app.item.ZeroDataItem
import app.ui.items.FlightTicketItem
import app.ui.items.PriceFlightItem
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

internal class SearchResultsFragment : BaseFragment(R.layout.ta_fragments_search_results) {
    companion object {

        /**
         * An empty-bundle result goes out under this key on destroy and after a confirmed reload.
         * It is cleared from the parent manager before navigating to the filters or price chart
         * screens.
         */
        const val RESULT_REQUEST_KEY = "search_result_fragment_request_key"
    }

    @Inject
    lateinit var commonPrefs: CommonPreferences

    @Inject
    lateinit var flightPrefs: FlightsPreferences

    @Inject
    @LocaleQualifier
    lateinit var locale: MutableStateFlow<String>

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * The search view model lives with this fragment, while sharedViewModel lives with the nav
     * graph, so screens in that graph read what this fragment sets there.
     */
    override val viewModel: SearchResultViewModel by viewModels { vmFactory }
    private val sharedViewModel: BookingViewModel by navGraphViewModels(R.id.searchResults) { vmFactory }
    private val navArgs: SearchResultsFragmentArgs by navArgs()

    /**
     * Holds a value only between onViewCreated and onDestroyView; getBinding throws outside that
     * window.
     */
    private var _binding: SearchResultsBinding? = null
    /**
     * An unsynchronized lazy, read by the adapter setup and by renderState; an empty placement
     * turns the banner off in renderState.
     */
    private val airTicketPlacementBanner: String by lazy(LazyThreadSafetyMode.NONE) {
        TravelSdk.config.advertising.airTicketPlacementBanner
    }
    /**
     * Built once and kept across view recreations; onDestroyView detaches it from the list. Click
     * callbacks from the delegates lead back into this fragment's methods.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Item> by lazy {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(flightItemDelegate(::onTicketClick))
        delegatesManager.addDelegate(createPlainDelegate())
        delegatesManager.addDelegate(retryDelegate(::sendRetryIntent))
        delegatesManager.addDelegate(createPriceDelegate(::onTicketClick))
        delegatesManager.addDelegate(createModalCardDelegate())
        delegatesManager.addDelegate(createStraightFlightDelegate())
        delegatesManager.addDelegate(createShowMoreDelegate(::navigateToPriceChart))
        delegatesManager.addDelegate(createSingleFlightDelegate(::onCheapestTicketClick))
        delegatesManager.addDelegate(errorDelegate(onRetry = ::onRestartRequested))
        delegatesManager.addDelegate(createDummyDelegate())
        // The loading skeleton the view model shows before the first tickets arrive.
        delegatesManager.addDelegate(viewDelegate2())
        // The banner delegate is registered with the banner layout resource as its view type.
        delegatesManager.addDelegate(AppodealBannerItem.layoutRes, adBannerDelegate(airTicketPlacementBanner))
        // The async differ compares lists through CommonDiffutilCallback off the main thread
        // before it applies changes.
        AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegatesManager)
    }
    /**
     * Kept so that a second ShowDialog does not stack a new dialog while one is added, and so
     * reloads can dismiss it.
     */
    private var confirmationDialog: InformationDialogFragment? = null

    private fun getBinding(): SearchResultsBinding = _binding!!

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // On restore the view model keeps its state, so no new search starts; this first
            // search also keeps the filters, unlike the default reload.
            reloadResults(resetFilters = false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the previous screen with an empty bundle every time this fragment is destroyed.
        setFragmentResult(RESULT_REQUEST_KEY, bundleOf())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter before the binding is dropped, so the adapter does not
        // keep the old RecyclerView.
        _binding?.list?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = SearchResultsBinding.bind(requireView())
        setupResultListeners()
        setupRecyclerView()
        bindObservers()

        // Runs on every view creation and stores the original nav-arg tickets info, not dates
        // picked in the price chart.
        sharedViewModel.setTicketsInfo(navArgs.ticketsInfo)
    }

    private fun setupResultListeners() {
        // The picked dates replace only the dates in a copy of the nav args, and the titles update
        // at once; navArgs stay unchanged, so later reloadResults calls search the original dates
        // again.
        setFragmentResultListener("price_chart_fragment_request_key") { _, bundle ->
            val departDate = getSerializable(bundle, "depart_date", LocalDate::class.java)
            val returnDate = getSerializable(bundle, "return_date", LocalDate::class.java)
            val info = navArgs.ticketsInfo.copy(dates = SelectedDates.FlightDates(departDate, returnDate))
            getBinding().appBar.setTitles(info)
            viewModel.intentions.trySend(
                Intention.Search(
                    info = info,
                    resetFilters = true,
                    fromInfo = navArgs.fromInfo
                )
            )
        }
        setFragmentResultListener("filters_fragment_request_key") { _, bundle ->
            viewModel.intentions.trySend(Intention.SetRefreshing(false))
            val filters = sharedViewModel.filters
            if (bundle.getBoolean("filters_fragment_result")) {
                logSearchEvent()
                viewModel.intentions.trySend(Intention.ApplyFilters(filters))
            }
        }
        setFragmentResultListener("ticket_fragment_request_key") { _, bundle ->
            if (bundle.getBoolean("ticket_fragment_result_key")) {
                reloadResults()
            }
            viewModel.intentions.trySend(Intention.SetTicketOpening(false))
            viewModel.intentions.trySend(Intention.SetTicketResult(false))
        }
        setFragmentResultListener("sellers_fragment_request_key") { _, bundle ->
            if (bundle.getBoolean("sellers_fragment_result_key")) {
                reloadResults()
            }
            viewModel.intentions.trySend(Intention.SetTicketOpening(false))
        }

        // Uses a child listener because showExitDialog shows on childFragmentManager. On confirm
        // it reloads, which already resets filters, then notifies the previous screen and resets
        // filters again.
        setChildFragmentResultListener("vertical_confirmation_dialog_request_key") { _, bundle ->
            if (bundle.getBoolean("vertical_confirmation_dialog_result_key")) {
                reloadResults()
                setFragmentResult(RESULT_REQUEST_KEY, bundleOf())
                sharedViewModel.resetFilters()
            }
        }
    }

    private fun setupRecyclerView(): RecyclerView {
        val binding = getBinding()
        binding.appBar.applyStatusBarInsets(true)

        // A ticketsInfo equal to a default TicketsInfo() means the view model has no search info
        // yet, so titles fall back to the nav args.
        if (viewModel.state.value.ticketsInfo == TicketsInfo()) {
            binding.appBar.setTitles(navArgs.ticketsInfo)
        } else binding.appBar.setTitles(viewModel.state.value.ticketsInfo)

        // Stays disabled until renderState decides from loading, errors and filters.
        binding.appBar.setFiltersEnabled(false)

        binding.appBar.setClickListeners(::openTicketDetails, ::navigateToPriceChart, ::onFavoriteClick)

        // Leaves the screen when there is nothing left to pop
        binding.appBar.setBackButton {
            // popBackStack returns false when there is no entry to pop; the activity is then
            // finished.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }

        binding.appBar.favoritesIsVisible = (
            TravelSdk.config.flightsFavoritesEnabled
        )

        // The let block returns the configured list from the function; onViewCreated ignores it.
        binding.list.let { recyclerView ->
            recyclerView.layoutManager = SnappingLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
            recyclerView.applyNavigationBarInsets()
            recyclerView.setHasFixedSize(true)
            return recyclerView
        }
    }

    private fun openTicketDetails() {
        // Does nothing until filterBoundaries exist. When the search is expired or the current
        // time is past resultsOutdatedTriggerTime, it shows the exit dialog instead. Otherwise it
        // copies boundaries, results (asserted non-null) and filter data into the shared view
        // model before opening the filters screen.
        viewModel.state.value.filterBoundaries?.let { boundaries ->
            if (viewModel.state.value.isSearchExpired || System.currentTimeMillis() > flightPrefs.resultsOutdatedTriggerTime) {
                showExitDialog()
                return
            }

            val state = viewModel.state.value
            sharedViewModel.setBoundaries(boundaries)
            sharedViewModel.setSearchResults(state.searchResults!!)
            sharedViewModel.setFilterData(state.filterData)
            viewModel.intentions.trySend(
                Intention.SetRefreshing(true)
            )
            // Drops any result still stored under RESULT_REQUEST_KEY, so an earlier one is not
            // delivered later.
            parentFragmentManager.clearFragmentResult(RESULT_REQUEST_KEY)
            safeNavigate(
                TicketsDirections.toFiltersFragment(
                    state.ticketsInfo,
                    state.priceDisplay ?: FlightPriceDisplay.ALL.id,
                    viewModel.state.value.filterParams
                )
            )
            // Sent after the navigation request, together with the SetRefreshing(true) before it;
            // the filters listener sends SetRefreshing(false) on return.
            viewModel.intentions.trySend(
                Intention.SetLoading(false)
            )
        }
    }

    private fun navigateToPriceChart() {
        val state = viewModel.state.value
        parentFragmentManager.clearFragmentResult(RESULT_REQUEST_KEY)
        safeNavigate(
            TicketsDirections.openPriceChartDialog(
                ticketsInfo = state.ticketsInfo
            )
        )
    }

    private fun bindObservers() {
        with(viewModel) {
            // Both collections are tied to the view lifecycle, so renderState never runs without a
            // binding.
            state.observeInLifecycle(viewLifecycleOwner, ::renderState)
            sideEffectFlow.observeInLifecycle(viewLifecycleOwner, ::handleSideEffect)
        }
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        getBinding().progress.isVisible = isVisible
    }

    private fun renderState(state: State) {
        with(getBinding()) {
            appBar.setFavoriteState(state.isFavorite)
            setLoadingVisible(state.isLoading)

            // Example: a zero-data list with default filters disables the button. A zero-data list
            // with custom filters stays enabled so they can be changed, unless it is loading or
            // holds an ErrorItem.
            if (state.items.any { it is ZeroDataItem } && sharedViewModel.filters.isDefault) {
                appBar.setFiltersEnabled(false)
            } else {
                appBar.setFiltersEnabled(!state.isLoading && state.items.none { it is ErrorItem })
            }
            appBar.setFilterApplied(!sharedViewModel.filters.isDefault)

            // The banner goes on top only when there are tickets to show
            val showBanner = airTicketPlacementBanner.isNotEmpty() &&
                Appodeal.canShow(Appodeal.BANNER_VIEW, airTicketPlacementBanner) &&
                state.items.any { it is FlightTicketItem }

            // Until scrolledTop is set, a list that holds a price item or is done loading is
            // submitted with a callback. After the diff is applied, the callback scrolls to 0 and
            // sets scrolledTop, so the scroll happens once per reset; later states are assigned
            // directly.
            if (!state.scrolledTop &&
                (state.items.any { it is PriceFlightItem } || !state.isLoading)
            ) {
                // The banner, when shown, always sits at index 0, ahead of the view model's items.
                val newList = if (showBanner) listOf<Item>(AppodealBannerItem()) + state.items else state.items

                adapter.setItems(newList) {
                    list.scrollToPosition(0)
                    viewModel.intentions.trySend(Intention.ScrollTop(scrolledTop = true))
                }
                return
            }
            adapter.items = if (showBanner) listOf<Item>(AppodealBannerItem()) + state.items else state.items
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is SideEffect.ShowInterstitial -> {
                showInterstitialAd()
            }

            is SideEffect.OpenTicket -> {
                val ticketAnalytics = sideEffect.ticket
                // The ticket opens as non-cheapest, and the total price is passed as price
                // whatever the per-person setting.
                onTicketClick(
                    ticketAnalytics.id,
                    false,
                    displayedPrice = if (ticketAnalytics.priceInfo.showPricePerPerson) {
                        ticketAnalytics.priceInfo.pricePerPerson
                    } else {
                        ticketAnalytics.priceInfo.price
                    },
                    price = ticketAnalytics.priceInfo.price
                )
            }

            SideEffect.Restart -> onRestartRequested()
            SideEffect.ShowExit -> {
                showExitDialog()
            }

            is SideEffect.ShowDialog -> {
                // A null dialog also passes this check, since a null isAdded is not true.
                if (confirmationDialog?.isAdded != true) {
                    confirmationDialog = InformationDialogFragment.newInstance(
                        title = sideEffect.text,
                        button = R.string.ta_understand,
                        cancelable = true,
                        cancelableOnTouchOutside = true,
                        surfaceTint = true
                    )
                    confirmationDialog?.show(childFragmentManager, SearchResultsFragment::class.java.name)
                }
            }
        }
    }

    /**
     * Dismisses any information dialog, resets the shared filters and searches again with the
     * original nav args; callers other than onCreate also reset the view model filters.
     */
    private fun reloadResults(resetFilters: Boolean = true) {
        confirmationDialog?.dismiss()
        confirmationDialog = null
        sharedViewModel.resetFilters()

        viewModel.intentions.trySend(
            Intention.Search(
                info = navArgs.ticketsInfo,
                fromInfo = navArgs.fromInfo,
                resetFilters = resetFilters
            )
        )
    }

    private fun onRestartRequested() {
        confirmationDialog?.dismiss()
        confirmationDialog = null
        // An empty searchId means no search has been made, so a full search starts; otherwise the
        // current shared filters are reapplied to the existing search.
        if (viewModel.state.value.searchId.isEmpty()) {
            viewModel.intentions.trySend(
                Intention.Search(
                    info = navArgs.ticketsInfo,
                    fromInfo = navArgs.fromInfo
                )
            )
            return
        }
        viewModel.intentions.trySend(Intention.ApplyFilters(sharedViewModel.filters))
    }

    private fun onFavoriteClick() {
        // The channel keeps the order, so the toggle is processed before the update.
        viewModel.intentions.trySend(Intention.ToggleFavorite)
        viewModel.intentions.trySend(Intention.UpdateFavorite)
    }

    private fun onTicketClick(
        ticketId: String,
        isCheapestRoute: Boolean,
        displayedPrice: String,
        price: String
    ) {
        val results = viewModel.state.value.searchResults
        val state = viewModel.state.value
        var ticketId = ticketId

        // The expiry check applies only to cheapest-route clicks; other clicks open even on
        // outdated results.
        if (isCheapestRoute && (viewModel.state.value.isSearchExpired || System.currentTimeMillis() > flightPrefs.resultsOutdatedTriggerTime)) {
            showExitDialog()
            return
        }

        // The clicked id is resolved to the first result ticket whose id it contains, and to an
        // empty string if none matches. Example: a click on "A1-x" with a result ticket "A1" opens
        // "A1".
        if (!isCheapestRoute) {
            ticketId = results?.tickets
                ?.find { ticketId.contains(it.id ?: "") }?.id ?: ""
        }

        // Without search results the click does nothing, so no analytics event is sent and no
        // navigation happens.
        if (results != null) {

            sharedViewModel.setSearchResults(results)
            sharedViewModel.setTicketsData(state.ticketsData)
            sharedViewModel.setSearchId(state.searchId)

            // Both the ticket and sellers result listeners set this back to false.
            viewModel.intentions.trySend(Intention.SetTicketOpening(true))
            trackTicketClick(ticketId, isCheapestRoute, price)
            safeNavigate(
                TicketsDirections.toTicketCardFragment(
                    ticketId = ticketId,
                    isCheapest = isCheapestRoute,
                    priceForAll = price
                )
            )
        }
    }

    private fun onCheapestTicketClick(ticketId: String) {
        val results = viewModel.state.value.searchResults
        val items: List<Item> = adapter.items

        // Stops without scrolling when the list has no FlightTicketItem of this ticket or no result
        // ticket resolves to exactly ticketId.
        val ticketItem = items.firstOrNull { item ->
            item is FlightTicketItem && item.flightId.startsWith(ticketId) &&
                (results?.tickets?.find { ticketId.contains(it.id ?: "") }?.id ?: "") == ticketId
        } ?: return

        // The index comes from adapter.items, which include the banner, so it matches the adapter
        // position.
        getBinding().list.smoothScrollToPosition(items.indexOf(ticketItem))
    }

    private fun trackTicketClick(ticketId: String, isCheapestRoute: Boolean, priceAndType: String) {

        val result = buildSearchResult(
            ticketId,
            isCheapestRoute,
            priceAndType,
            viewModel.state.value.searchResults,
            commonPrefs.selectedCurrency?.code.orEmpty(),
            navArgs.ticketsInfo.from?.iata.orEmpty(),
            navArgs.ticketsInfo.to?.iata.orEmpty()
        )

        // No event is sent when buildSearchResult returns null.
        analytics.track(result ?: return)
    }

    private fun showInterstitialAd() {
        val interstitialPlacement = TravelSdk.config.advertising.airTicketPlacementInterstitial

        val isLoaded = Appodeal.canShow(Appodeal.INTERSTITIAL, interstitialPlacement)
        // The interstitial shows only when a placement is set and Appodeal reports an ad ready for
        // it.
        if (interstitialPlacement.isNotEmpty() && isLoaded) {
            Appodeal.show(requireActivity(), Appodeal.INTERSTITIAL, interstitialPlacement)
        }
    }

    private fun showExitDialog() {
        VerticalConfirmationDialogFragment.newInstance(
            title = R.string.ta_search_results_popop_title,
            message = R.string.ta_search_results_popop_subtitle,
            positiveButton = R.string.ta_search_results_popop_positive,
            negativeButton = R.string.ta_search_results_popop_negative,
            surfaceTint = true
        ).also {
            // Its answer comes back through the child listener for the vertical confirmation
            // dialog request key.
            it.show(childFragmentManager, SearchResultsFragment::class.java.name)
        }
    }

    private fun sendRetryIntent() {
        viewModel.intentions.trySend(
            Intention.Retry
        )
    }

    private fun logSearchEvent() {
        // Runs only when the filters screen reported applied filters. It reads filters, boundaries
        // and filter data from the shared view model, with the nav-arg dates and the current
        // language, locale and currency.
        val searchDetails = buildFlightFilter(
            sharedViewModel.filters,
            sharedViewModel.boundaries,
            navArgs.ticketsInfo.dates,
            sharedViewModel.filterData,
            commonPrefs.selectedLanguage,
            locale.value,
            commonPrefs.selectedCurrency
        )
        analytics.track(searchDetails)
    }
}
