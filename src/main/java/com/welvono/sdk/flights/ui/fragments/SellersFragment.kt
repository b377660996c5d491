/*
 * Shows the seller proposals for one ticket in a bottom sheet and lets the user open one to buy
 * it. Loading goes through Load intents sent to SellersViewModel, and the list is drawn from its
 * state flow. A BookingViewModel shared with the search results screen supplies the search result
 * and parameters, and it receives the chosen proposal and seller before navigation to the buy
 * screen. The caller gets a Boolean under REQUEST_KEY: true when the user agrees to restart the
 * search, false when the sheet is dismissed in any other way.
 */
package com.welvono.sdk.flights.ui.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentSellersBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.createSellerDelegate
import com.welvono.sdk.flights.ui.utils.WordDigitStripper
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.flights.ui.viewmodels.SellersViewModel
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setChildFragmentResultListener
import com.welvono.sdk.internal.ui.views.dialogs.VerticalConfirmationDialogFragment
import app.ui.items.SellerItem
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

internal class SellersFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * RESULT_KEY holds a Boolean. It is true only after the restart dialog is accepted, and
         * false when it is sent from onDismiss.
         */
        const val REQUEST_KEY = "sellers_fragment_request_key"
        const val RESULT_KEY = "sellers_fragment_result_key"
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPrefs: CommonPreferences

    @Inject
    lateinit var flightPrefs: FlightsPreferences

    private val sellersViewModel by viewModels<SellersViewModel> { vmFactory }
    /**
     * Scoped to the searchResults back stack entry so this fragment reads and writes the same
     * instance as the results screen. getBackStackEntry throws if that destination is not on the
     * back stack.
     */
    private val searchResultsViewModel by viewModels<BookingViewModel>(
        ownerProducer = { findNavController().getBackStackEntry(R.id.searchResults) },
        factoryProducer = { vmFactory }
    )
    private val args by navArgs<SellersFragmentArgs>()
    private val binding by viewBinding(TaFragmentSellersBinding::bind)

    /**
     * The adapter lives with the fragment rather than the view, so a recreated view reuses it.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    /**
     * Stays true until the confirmation result has already been sent as true. It then turns false
     * so onDismiss does not send a second, contradicting false.
     */
    private var confirmed = true

    override val viewModel: SellersViewModel get() {
        return sellersViewModel
    }

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load is sent only on a fresh creation. After recreation the view model still
        // holds its state, so no new load is sent. The search result must already be set, or the
        // non-null assertion throws.
        if (savedInstanceState == null) {
            sellersViewModel.intentions.trySend(
                SellersViewModel.Intent.Load(
                    args.ticketId,
                    args.isCheapest,
                    searchResultsViewModel.searchResult!!,
                    false
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ta_fragment_sellers, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A plain dismissal, such as a swipe, back press or pop from a listener, reports false to
        // the caller.
        if (confirmed) {
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to false))
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerResultListeners()
        setupViews()
        observeState()

        analytics.track(AnalyticsEvent.OpenTicketProposals)
    }

    private fun registerResultListeners() {
        // A result from the ticket screen under this key closes this sheet.
        setFragmentResultListener("ticket_fragment_seller_request_key") { _, _ ->
            findNavController().popBackStack()
        }
        // The exit dialog is shown in childFragmentManager, so its answer arrives here. A negative
        // answer does nothing.
        setChildFragmentResultListener("vertical_confirmation_dialog_request_key") { _, result ->
            if (result.getBoolean("vertical_confirmation_dialog_result_key")) {
                // This is cleared before the navigation below dismisses the sheet, so onDismiss
                // will not send false.
                confirmed = false
                setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to true))
                // Pops back to the results fragment and keeps it (inclusive = false), so the
                // caller there receives true.
                findNavController().popBackStack(R.id.searchResultsFragment, false)
            }
        }
    }

    private fun setupViews() = with(binding) {
        list.itemAnimator = null
        list.adapter = adapter

        // The header says "per person" only when the saved price display id matches
        // FlightPriceDisplay.SINGLE. Any other id gives the plain price header.
        val header = if (commonPrefs.selectedFlightDisplayPrice == FlightPriceDisplay.SINGLE.id) {
            requireContext().getString(R.string.ta_ticket_header_price_per_person)
        } else {
            requireContext().getString(R.string.ta_ticket_header_price)
        }
        binding.header.text = header

        switchView.setOnCheckedChangeListener { _, isChecked ->
            val searchResults = searchResultsViewModel.searchResult ?: return@setOnCheckedChangeListener
            if (isChecked) {
                analytics.track(AnalyticsEvent.ProposalsBaggageIncluded)
            }
            // Scrolls to the top so the reloaded list is viewed from its first proposal. The
            // isChecked value becomes the baggage filter flag in the Load intent.
            list.scrollToPosition(0)
            sellersViewModel.intentions.trySend(
                SellersViewModel.Intent.Load(
                    args.ticketId,
                    args.isCheapest,
                    searchResults,
                    isChecked,
                    isForceReload = false
                )
            )
        }
    }

    private fun observeState() = with(viewModel) {
        // Both flows are tied to viewLifecycleOwner, so collection stops when the view is
        // destroyed.
        state.collectInLifecycle(viewLifecycleOwner, ::renderState)
        sideEffectFlow.collectInLifecycle(viewLifecycleOwner, ::handleSideEffect)
    }

    private fun handleSideEffect(sideEffect: SellersViewModel.SideEffect) {
        when (sideEffect) {
            // A Dismiss side effect does not close the sheet. It opens the same restart dialog
            // used for outdated results.
            SellersViewModel.SideEffect.Dismiss -> showExitDialog()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderState(viewState: SellersViewModel.State) = with(binding) {
        // The whole list is replaced and redrawn each time. Item animation is switched off in
        // setupViews, so nothing animates.
        adapter.items = viewState.items
        adapter.notifyDataSetChanged()
        filterContainer.isVisible = viewState.baggageFilterAvailable
    }

    private fun createAdapter(): ListDelegationAdapter<List<Item>> {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        // Only one delegate is registered, keyed by the SellerItem layout id. Each click on a
        // seller row calls onProposalClick.
        delegatesManager.addDelegate(
            SellerItem.getLayoutId(),
            createSellerDelegate(::onProposalClick)
        )
        return ListDelegationAdapter(delegatesManager)
    }

    private fun onProposalClick(
        proposalId: String,
        price: String,
        withBaggage: Boolean,
        agentName: String
    ) {
        // Stale results are not bought; the user is offered to restart the search instead
        val outdated = sellersViewModel.state.value.resultsOutdated ||
            System.currentTimeMillis() > flightPrefs.resultsOutdatedTriggerTime

        // Either the state flag or the wall clock can mark the results outdated. For example, with
        // a trigger time of 1000 and a current time of 1001, the dialog is shown instead of the
        // purchase.
        if (outdated) {
            showExitDialog()
        } else {
            // A missing airport code or currency is sent as an empty string. The dates are sent as
            // their toString text, and the price goes through WordDigitStripper first.
            analytics.track(
                AnalyticsEvent.BuyTicket(
                    agentName,
                    searchResultsViewModel.ticketId,
                    searchResultsViewModel.searchParams.from?.iata.orEmpty(),
                    searchResultsViewModel.searchParams.to?.iata.orEmpty(),
                    searchResultsViewModel.searchParams.dates.departDate.toString(),
                    searchResultsViewModel.searchParams.dates.returnDate.toString(),
                    WordDigitStripper.stripDigitsFromFirstWord(price),
                    commonPrefs.selectedCurrency?.code.orEmpty(),
                    withBaggage
                )
            )

            // The buy screen reads the chosen proposal and seller from the shared model.
            searchResultsViewModel.proposalId = proposalId
            searchResultsViewModel.agentName = agentName
            // The ids are also passed as navigation arguments, alongside the values stored in the
            // shared model.
            safeNavigate(
                FragmentDirections.actionToBuyTicketFragment(proposalId, agentName)
            )
        }
    }

    private fun showExitDialog() {
        // Shown in childFragmentManager, tagged with this class name, so the child result listener
        // set in registerResultListeners receives the answer.
        VerticalConfirmationDialogFragment.newInstance(
            title = R.string.ta_search_results_popop_title,
            message = R.string.ta_search_results_popop_subtitle,
            positiveButton = R.string.ta_search_results_popop_positive,
            negativeButton = R.string.ta_search_results_popop_negative,
            surfaceTint = true
        ).show(childFragmentManager, SellersFragment::class.java.name)
    }
}
