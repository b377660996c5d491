/*
 * Lists flight price display options and passes the user's choice to PriceDisplayViewModel. An
 * Opened intention is sent on first creation and again whenever the currencies screen returns a
 * result. Each emitted state is rendered by submitting its items to a delegation adapter. A check
 * row reports the chosen mode id, which is logged to analytics and sent as a Selected intention,
 * and the selected-currency row opens the currencies screen.
 */
package com.welvono.sdk.feature.info.ui.fragments

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R
import com.welvono.sdk.feature.info.di.AppComponent
import com.welvono.sdk.feature.info.ui.viewModels.PriceDisplayViewModel
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setup
import com.welvono.sdk.databinding.PriceDisplayBinding
import app.divider.DividerDecoration
import app.ui.delegates.createCheckDelegate
import app.ui.delegates.createTextDelegate
import app.ui.delegates.createTitleDelegate
import app.currency2.PriceSelectionItem
import app.currency2.PriceTitleItem
import app.currency2.SelectedCurrencyItem
import javax.inject.Inject

class PriceDisplayFragment : BaseFragment(R.layout.ta_fragment_price_display) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so no view is held while the fragment
     * sits on the back stack without one.
     */
    private var _binding: PriceDisplayBinding? = null
    /**
     * Built on first access and kept for the fragment's whole life, across view recreations; NONE
     * skips locking, as only main-thread lifecycle callbacks reach it.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    /**
     * The delegate reads vmFactory only on first access, so injection must have run before
     * onCreate first touches viewModel.
     */
    override val viewModel: PriceDisplayViewModel by viewModels { vmFactory }

    /**
     * Throws if read outside the window from onViewCreated to onDestroyView.
     */
    private val binding get() = _binding!!
    private val adapter: AsyncListDifferDelegationAdapter<Item> get() = adapterLazy.value

    @Inject
    internal lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    override fun inject() {
        AppComponent.instance().inject(this)
    }

    /**
     * Delegates are keyed by each item type's layout resource, and CommonDiffutilCallback decides
     * which rows changed between submitted lists.
     */
    private fun createAdapter(): AsyncListDifferDelegationAdapter<Item> {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(PriceSelectionItem.layoutRes, createCheckDelegate(::handleDisplayMode))
        delegatesManager.addDelegate(PriceTitleItem.layoutRes, createTextDelegate())
        delegatesManager.addDelegate(SelectedCurrencyItem.layoutRes, createTitleDelegate { navigateForward() })
        return AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegatesManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means a first creation; after recreation the view model kept by viewModels
        // still holds its state, so Opened is not sent again.
        if (savedInstanceState == null) {
            viewModel.intentions.trySend(PriceDisplayViewModel.Intention.Opened)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the long-lived adapter so it stops referencing the destroyed RecyclerView
        // before the binding is dropped.
        _binding?.recycler?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = PriceDisplayBinding.bind(requireView())

        registerResultListeners()
        setupViews()
        observeState()

        analytics.track(AnalyticsEvent.OpenPricesView)
    }

    private fun registerResultListeners() {
        // Reload the screen once the currencies screen has returned a result
        setFragmentResultListener("currencies_fragment_request_key") { _, _ ->
            viewModel.intentions.trySend(PriceDisplayViewModel.Intention.Opened)
        }
    }

    private fun setupViews() = binding.run {
        toolbar.setup()
        recycler.setup()

        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        recycler.adapter = adapter
        // With no item animator, resubmitted lists swap rows without change animations, for
        // example when the check moves to another mode.
        recycler.itemAnimator = null
        recycler.addItemDecoration(DividerDecoration(requireContext()))
    }

    private fun navigateForward() {
        safeNavigate(CurrenciesDirections.action())
    }

    /**
     * Collection is tied to viewLifecycleOwner, matching the lifetime of the binding that
     * renderState reads.
     */
    private fun observeState() = viewModel.state.collectInLifecycle(viewLifecycleOwner, ::renderState)

    private fun renderState(state: PriceDisplayViewModel.State) = binding.run {
        adapter.submitItems(state.items)
    }

    /**
     * The id picks the analytics event; for example, SINGLE.id logs FlightsPricesOnePassenger. Any
     * other id logs nothing but is still sent as Selected.
     */
    private fun handleDisplayMode(displayMode: Int) {
        when(displayMode) {
            FlightPriceDisplay.SINGLE.id -> {
                analytics.track(AnalyticsEvent.FlightsPricesOnePassenger)
            }

            FlightPriceDisplay.ALL.id -> {
                analytics.track(AnalyticsEvent.FlightsPricesAllPassengers)
            }
        }

        viewModel.intentions.trySend(PriceDisplayViewModel.Intention.Selected(displayMode))
    }
}
