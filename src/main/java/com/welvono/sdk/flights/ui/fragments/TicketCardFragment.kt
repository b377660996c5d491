/*
 * Shows one ticket's details as a delegate-driven list fed by TicketCardViewModel state, and turns
 * user taps into intentions sent on the view model's channel. Shared search data comes from a
 * BookingViewModel scoped to the searchResults navigation graph. On first creation, confirmTicket
 * sends that data with the nav args as a TicketSelected intention. State renders into two
 * adapters: the interactive list, and a click-free copy that backs the shared image, which is
 * captured from the share menu or when a screenshot is detected. Dialogs and sibling screens
 * report back through fragment results, and the fragment itself reports true or false under
 * REQUEST_KEY when it leaves.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.welvono.sdk.databinding.TaFragmentTicketCardBinding as TaTicketCardBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.createSimpleDelegate
import com.welvono.sdk.flights.ui.items.delegates.FlightDelegates.detailedFlightDelegate
import com.welvono.sdk.flights.ui.items.delegates.FlightDelegates.flightCardDelegate
import com.welvono.sdk.flights.ui.items.delegates.FlightDelegates.headerDelegate
import com.welvono.sdk.flights.ui.items.delegates.FlightDelegates.straightTimesDelegate
import com.welvono.sdk.flights.ui.utils.BigInfoTypes
import com.welvono.sdk.flights.ui.utils.ScreenshotDetector
import com.welvono.sdk.flights.ui.utils.SmallInfoTypes
import com.welvono.sdk.flights.ui.utils.saveBitmap
import com.welvono.sdk.flights.ui.utils.stripDigitsFromFirstWord
import com.welvono.sdk.flights.ui.utils.toBitmap
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel.Intention
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel.SideEffect
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel.State
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.domain.flights.StraightFlightTimes
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.AppIcons
import com.welvono.sdk.internal.ui.utils.applyBottomBottomWithStandardPadding
import com.welvono.sdk.internal.ui.utils.applyTopInsets
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setChildFragmentResultListener
import com.welvono.sdk.internal.ui.views.dialogs.ConfirmationStringsDialogFragment
import com.welvono.sdk.internal.ui.views.dialogs.InformationDialogFragment
import com.welvono.sdk.internal.ui.views.dialogs.VerticalConfirmationDialogFragment
import com.welvono.sdk.internal.utils.getDayMonthWeekdayFormatter
import app.ui.items.FlightTimeSelectionItem
import java.util.Objects
import javax.inject.Inject
import app.ui.items.PlaceholderItem
import app.delegates.retryDelegate

internal class TicketCardFragment : BaseFragment(R.layout.ta_fragment_ticket_card) {

    /**
     * Field-injected by inject(); it must be set before viewModel or searchViewModel is first
     * read, since both delegates use it as their factory.
     */
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override val viewModel by viewModels<TicketCardViewModel> { vmFactory }

    /**
     * Scoped to the searchResults nav graph, so every screen in that graph gets the same instance;
     * proposalId and agentName written here are how the buy screen learns the chosen offer.
     */
    private val searchViewModel by navGraphViewModels<BookingViewModel>(R.id.searchResults) { vmFactory }

    private val navArgs by navArgs<TicketCardFragmentArgs>()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding!! is only valid between those
     * two calls.
     */
    private var binding: TaTicketCardBinding? = null

    /**
     * Only finishWithResult sets this; it stops onDestroyView from replacing the true result with
     * false. It is not saved in the instance state bundle.
     */
    private var resultSent = false

    /**
     * Lazy, so one adapter is built on first use and reused when the view is recreated;
     * onDestroyView only detaches it.
     */
    private val itemsAdapter: AsyncListDifferDelegationAdapter<Item> by lazy {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(createSimpleDelegate())
        // The card's callbacks, in order, toggle luggage, show the luggage dialog and open the
        // sellers screen.
        delegatesManager.addDelegate(
            flightCardDelegate(
                ::sendToggleIntention,
                ::showLuggageInfoDialog,
                ::navigateForward,
            ),
        )
        delegatesManager.addDelegate(headerDelegate())
        // Lambdas are matched by position to detailedFlightDelegate's parameters; the first is a
        // no-op and the rest open small or big info screens for visa, recheck, night transfer,
        // fast transfer with offer and link, and airport change.
        delegatesManager.addDelegate(
            detailedFlightDelegate(
                {},
                { showSmallInfo(it, SmallInfoTypes.VISA) },
                { showBigInfo(BigInfoTypes.RECHECK_BAGGAGE, isRecheck = true) },
                { showSmallInfo(it, SmallInfoTypes.NIGHT_TRANSFER) },
                { offer, link ->
                    showBigInfo(BigInfoTypes.FAST_TRANSFER, offer = offer, link = link)
                },
                {
                    showBigInfo(BigInfoTypes.AIRPORT_CHANGE, offer = it)
                },
            ),
        )
        // Registered under FlightTimeSelectionItem.layoutId as an explicit view type rather than
        // an auto-assigned one.
        delegatesManager.addDelegate(FlightTimeSelectionItem.layoutId, straightTimesDelegate(::onNewTimeClick))
        // A retry tap reruns confirmTicket, sending the same TicketSelected intention as the first
        // load.
        delegatesManager.addDelegate(retryDelegate(::confirmTicket))
        AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegatesManager)
    }

    // Same layouts as the main list, but without any click handling: used only for the shared screenshot.
    private val extraItemsAdapter: AsyncListDifferDelegationAdapter<Item> by lazy {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(flightCardDelegate({}, {}, {}))
        delegatesManager.addDelegate(headerDelegate())
        delegatesManager.addDelegate(
            detailedFlightDelegate(
                {},
                {},
                {},
                {},
                { _, _ -> },
                {},
            ),
        )
        AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegatesManager)
    }

    /**
     * Built in onCreate because it needs the activity; onStart and onStop bound it, so screenshots
     * are only watched while the screen is visible.
     */
    private lateinit var screenshotDetector: ScreenshotDetector

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var commonPrefs: CommonPreferences

    @Inject
    lateinit var flightPrefs: FlightsPreferences

    override fun inject() = FlightsComponent.get().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation loads the ticket; a fragment restored from saved state does not
        // resend TicketSelected.
        if (savedInstanceState == null) {
            confirmTicket()
        }
        screenshotDetector = ScreenshotDetector(requireActivity()) {
            // A detected screenshot starts sharing only when there are screenshot items, the same
            // condition that shows the share menu item.
            if (viewModel.state.value.itemsForScreenshot.isNotEmpty()) {
                shareTicket()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view teardown reports false under REQUEST_KEY, including a plain back press, unless
        // finishWithResult already reported true before navigating up.
        if (!resultSent) {
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(RESULT_KEY to false),
            )
        }
        // Detaching lets the lazily kept adapters outlive this view without staying attached to
        // its RecyclerViews.
        binding?.container?.adapter = null
        binding?.extraList?.adapter = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        screenshotDetector.start()
    }

    override fun onStop() {
        super.onStop()
        screenshotDetector.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TaTicketCardBinding.bind(requireView())

        setupChildListeners()

        setupViews()

        observeViewModel()
    }

    private fun setupChildListeners() {
        // The two dialog keys are listened for among child fragments, matching dialogs shown on
        // childFragmentManager; the sellers and share results arrive through this fragment's own
        // manager.
        setChildFragmentResultListener("vertical_confirmation_dialog_request_key") { _, bundle ->
            onSearchResultsPopupResult(bundle)
        }
        setChildFragmentResultListener("confirmation_strings_dialog_request_key") { _, bundle ->
            onConfirmationResult(bundle)
        }
        setFragmentResultListener("sellers_fragment_request_key") { _, bundle ->
            onSellersResult(bundle)
        }
        setFragmentResultListener("share_fragment_request_key") { _, bundle ->
            onShareResult(bundle)
        }
    }

    /**
     * Needs binding to be set, so it can only run from onViewCreated.
     */
    private fun setupViews() = with(binding!!) {
        toolbar.applyTopInsets(true)
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        toolbar.inflateMenu(R.menu.ta_menu_ticket_card)
        // The menu's share icon is replaced with the drawable from AppIcons.Share.
        toolbar.menu.findItem(R.id.share).icon = AppCompatResources.getDrawable(
            requireContext(),
            AppIcons.Share.drawableRes,
        )
        toolbar.setOnMenuItemClickListener { item ->
            onShareMenuItemClick(item)
        }
        bottomView.applyBottomBottomWithStandardPadding()
        bottomView.setOnClickListener {
            // The state's proposalId goes in as ticketId and agentName as searchId.
            val state = viewModel.state.value
            openSearchResults(state.proposalId, state.agentName)
        }
        container.adapter = itemsAdapter
        extraList.adapter = extraItemsAdapter
    }

    private fun observeViewModel() {
        // Both flows are collected under the view's lifecycle, so renderState's binding!! only
        // runs while a view exists.
        viewModel.state.collectInLifecycle(viewLifecycleOwner, ::renderState)
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleSideEffect)
    }

    private fun renderState(state: State) = with(binding!!) {
        // Share is offered only when the state has items for the screenshot.
        toolbar.menu.findItem(R.id.share).isVisible = state.itemsForScreenshot.isNotEmpty()

        // The price button hides while a time-selection or placeholder item is present, and the
        // list's bottom padding then drops from 134 dp to 48 dp because the button no longer
        // covers the end of the list.
        val hideBottomView = state.items.any { it is FlightTimeSelectionItem || it is PlaceholderItem }

        bottomView.isGone = hideBottomView
        container.setPadding(
            0,
            0,
            0,
            if (hideBottomView) {
                48.dp.toInt()
            } else {
                134.dp.toInt()
            },
        )
        // Both lists are diffed off the main thread by AsyncListDiffer using
        // CommonDiffutilCallback.
        itemsAdapter.items = state.items
        extraItemsAdapter.items = state.itemsForScreenshot
        bottomView.text = getString(R.string.ta_ticket_price, state.price)
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            // NavigateToTicket opens the same outdated-results popup as a stale purchase or time
            // tap.
            SideEffect.NavigateToTicket -> {
                showSearchResultsPopup()
            }
        }
    }

    private fun showSmallInfo(provider: String, type: SmallInfoTypes) {
        // The provider name fills the title's format argument; the subtitle takes none.
        val title = getString(type.title, provider)
        val subtitle = getString(type.subtitle)
        val img = type.img

        safeNavigate(
            FragmentDirections.actionToSmallInfoFragment(
                title,
                subtitle,
                img,
            ),
        )
    }

    private fun showBigInfo(type: BigInfoTypes, offer: String? = null, link: String? = null, isRecheck: Boolean = false) {
        // offer fills the title's format and link the subtitle's; callers that omit them pass
        // null.
        val title = getString(type.title, offer)
        val subtitle = getString(type.subtitle, link)
        val img = type.img
        // Each optional subtitle resolves only when the type defines it; those it lacks reach the
        // destination as empty strings.
        val subtitle1 = type.subtitle1?.let { getString(it) }
        val subtitle2 = type.subtitle2?.let { getString(it) }
        val subtitle3 = type.subtitle3?.let { getString(it) }
        val subtitle4 = type.subtitle4?.let { getString(it) }
        val subtitle5 = type.subtitle5?.let { getString(it) }

        val actionBig: NavDirections = FragmentDirections.actionToBigInfoFragment(
            title,
            img,
            subtitle,
            isRecheck,
            subtitle1 ?: "",
            subtitle2 ?: "",
            subtitle3 ?: "",
            subtitle4 ?: "",
            subtitle5 ?: "",
        )

        safeNavigate(actionBig)
    }

    private fun sendToggleIntention(isPremium: Boolean) {
        // trySend posts without suspending, so it can be called straight from click callbacks.
        viewModel.intentions.trySend(Intention.SetLuggage(isPremium))
    }

    private fun openSearchResults(proposalId: String, agentName: String) {
        // Results are stale if the state says so or the clock has passed flightPrefs' trigger
        // time; for example, with a trigger of 1000 ms and now at 1001 ms, the popup is shown and
        // nothing is bought.
        if (viewModel.state.value.resultsOutdated || System.currentTimeMillis() > flightPrefs.resultsOutdatedTriggerTime) {
            showSearchResultsPopup()
        } else {
            val state = viewModel.state.value
            // Missing airports and currency are sent as empty strings; the price is
            // navArgs.priceForAll after stripDigitsFromFirstWord.
            analytics.track(
                AnalyticsEvent.BuyTicket(
                    agentName,
                    searchViewModel.ticketsId,
                    searchViewModel.ticketsInfo.from?.iata ?: "",
                    searchViewModel.ticketsInfo.to?.iata ?: "",
                    searchViewModel.ticketsInfo.dates.departDate.toString(),
                    searchViewModel.ticketsInfo.dates.returnDate.toString(),
                    navArgs.priceForAll.stripDigitsFromFirstWord(),
                    commonPrefs.selectedCurrency?.code ?: "",
                    state.withBaggage,
                ),
            )
            // The purchase event is tracked before navigation, so a failed navigation still counts
            // as a purchase.
            // The buy screen reads the chosen proposal and seller from the shared model.
            searchViewModel.proposalId = proposalId
            searchViewModel.agentName = agentName
            safeNavigate(
                FragmentDirections.actionToBuyTicketFragment(
                    proposalId,
                    agentName,
                ),
            )
        }
    }

    private fun formatPriceDiff(priceDiff: Double): String {
        // Example: -12.5 gives "-12.5", 7.0 gives "+7.0", and 0.0 goes through toInt to give "0".
        return when {
            priceDiff < 0 -> priceDiff.toString()
            priceDiff > 0 -> "+$priceDiff"
            else -> priceDiff.toInt().toString()
        }
    }

    private fun logTimeSelected(times: StraightFlightTimes) {
        // isReturn chooses between the return and leave events, which carry the same three fields.
        val date: String = times.date.format(getDayMonthWeekdayFormatter())

        val event = if (times.isReturn) {
            AnalyticsEvent.DirectFlightReturnTimeSelection(
                date,
                formatPriceDiff(times.priceDiff),
                times.currencyCode,
            )
        } else {
            AnalyticsEvent.DirectFlightLeaveTimeSelection(
                date,
                formatPriceDiff(times.priceDiff),
                times.currencyCode,
            )
        }
        analytics.track(event)
    }

    /**
     * The true result must be set before navigateUp. The view teardown then skips its false result
     * under the same key.
     */
    private fun finishWithResult() {
        resultSent = true
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to true),
        )
        // navigateUp tears down the view, and onDestroyView then sees resultSent already true.
        findNavController().navigateUp()
    }

    private fun confirmTicket() {
        // The shared search data is read at call time; requireNonNull throws NullPointerException
        // when searchResponse is null, so the search must have finished before this runs.
        val searchResponse = searchViewModel.searchResponse
        val ticketId = searchViewModel.ticketId
        val ticketsId = searchViewModel.ticketsId
        val filters = searchViewModel.filters
        val ticketsInfo = searchViewModel.ticketsInfo
        val state = viewModel.state.value

        // Both navArgs.ticketId and the shared model's ticketId are sent. isLuggageChecked is
        // whatever the current state holds, which on first load is its initial value.
        viewModel.intentions.trySend(
            Intention.TicketSelected(
                navArgs.ticketId,
                navArgs.isCheapest,
                Objects.requireNonNull(searchResponse),
                state.isLuggageChecked,
                ticketId,
                ticketsId,
                null,
                filters,
                ticketsInfo,
            ),
        )
    }

    private fun showSearchResultsPopup() {
        // Shown among child fragments; the answer comes back under
        // vertical_confirmation_dialog_request_key to onSearchResultsPopupResult.
        VerticalConfirmationDialogFragment.newInstance(
            title = R.string.ta_search_results_popop_title,
            message = R.string.ta_search_results_popop_subtitle,
            positiveButton = R.string.ta_search_results_popop_positive,
            negativeButton = R.string.ta_search_results_popop_negative,
            true,
        ).show(childFragmentManager, TicketCardFragment::class.java.name)
    }

    /**
     * Takes a screenshot of the NestedScrollView and opens the share screen with it.
     */
    private fun shareTicket() {
        // 1. Take a screenshot.
        val scrollView = binding!!.scrollView
        val bitmap = scrollView.toBitmap()

        // 2. Save the bitmap to a file and get the URI.
        val uri = requireContext().saveBitmap(bitmap, TEMPORARY_FILE_NAME) ?: return
        // Sharing is flagged only after the file is saved; if saveBitmap returns null, the method
        // has already returned.
        viewModel.intentions.trySend(Intention.SetSharing(true))

        // 3. Pass the URI and the ticket's share link to the share screen.
        safeNavigate(
            FragmentDirections.actionToShareDialog(
                uri,
                viewModel.state.value.link,
            ),
        )
    }

    private fun navigateForward() {
        // Marks the sellers screen as showing; onSellersResult clears the flag when that screen
        // reports back.
        viewModel.intentions.trySend(Intention.SetTicketShowing(true))
        safeNavigate(
            FragmentDirections.actionToSellersFragment(
                navArgs.ticketId,
                navArgs.isCheapest,
            ),
        )
    }

    private fun onShareMenuItemClick(item: MenuItem): Boolean {
        // Returns true only for the share item, so other items fall through to default handling.
        return if (item.itemId == R.id.share) {
            analytics.track(AnalyticsEvent.OpenTicketShareScreen)
            shareTicket()
            true
        } else {
            false
        }
    }

    private fun onNewTimeClick(times: StraightFlightTimes) {
        if (viewModel.state.value.resultsOutdated || System.currentTimeMillis() > flightPrefs.resultsOutdatedTriggerTime) {
            showSearchResultsPopup()
        } else {
            // Example: an available time logs its selection and searches by its signature, while
            // an unavailable one asks first and searches only on confirmation.
            if (times.isAvailable) {
                logTimeSelected(times)
                viewModel.intentions.trySend(Intention.Search(times.signature))
            } else {
                analytics.track(AnalyticsEvent.DirectFlightUnavailableSelection)
                // The unavailable option's signature is recorded before the dialog opens. If the
                // user confirms, onConfirmationResult searches with state.signature.
                viewModel.intentions.trySend(Intention.SetSignature(times.signature))
                val title = getString(R.string.ta_ticket_card_not_available_dialog_title, times.destination)
                val subtitle = getString(R.string.ta_ticket_card_not_available_dialog_subtitle, times.destination)
                ConfirmationStringsDialogFragment.newInstance(
                    title = title,
                    message = subtitle,
                    positiveButton = R.string.ta_ticket_card_not_available_dialog_positive,
                    negativeButton = R.string.ta_ticket_card_not_available_dialog_negative,
                    true,
                ).show(childFragmentManager, TicketCardFragment::class.java.name)
            }
        }
    }

    private fun showLuggageInfoDialog() {
        InformationDialogFragment.newInstance(
            title = R.string.ta_luggage_information_dialog_title,
            message = R.string.ta_luggage_information_dialog_subtitle,
            button = R.string.ta_understand,
            true,
            true,
            true,
        ).show(childFragmentManager, TicketCardFragment::class.java.name)
    }

    private fun onSearchResultsPopupResult(bundle: Bundle) {
        // A missing key reads as false, so a dismissed dialog changes nothing.
        val confirmed = bundle.getBoolean(
            "vertical_confirmation_dialog_result_key",
        )
        if (confirmed) {
            // An empty bundle goes out under SELLER_REQUEST_KEY before finishWithResult reports
            // true and navigates up.
            setFragmentResult(
                SELLER_REQUEST_KEY,
                bundleOf(),
            )
            finishWithResult()
        }
    }

    private fun onConfirmationResult(bundle: Bundle) {
        if (bundle.getBoolean("confirmation_strings_dialog_result_key")) {
            // Named ticketId, but it holds the signature stored by SetSignature in onNewTimeClick.
            val ticketId = viewModel.state.value.signature
            viewModel.intentions.trySend(Intention.Search(ticketId))
        }
    }

    private fun onSellersResult(bundle: Bundle) {
        // The bundle's contents are ignored; any result from the sellers screen clears the showing
        // flag.
        viewModel.intentions.trySend(Intention.SetTicketShowing(false))
    }

    private fun onShareResult(bundle: Bundle) {
        // Any result from the share screen sends Close, whatever the bundle holds.
        viewModel.intentions.trySend(Intention.Close)
    }

    internal companion object {

        /**
         * This screen reports a Boolean under RESULT_KEY with this key: true after a confirmed
         * popup, false on any other view teardown.
         */
        const val REQUEST_KEY = "ticket_fragment_request_key"

        const val SELLER_REQUEST_KEY = "ticket_fragment_seller_request_key"

        const val RESULT_KEY = "ticket_fragment_result_key"

        /**
         * Passed to saveBitmap, so each share reuses the same file name.
         */
        const val TEMPORARY_FILE_NAME = "temporary_file.png"
    }
}
