/*
 * Shows favourite flights in a RecyclerView through a diffing delegation adapter with title,
 * flight and empty-state rows, redrawing from the view model's state while the view lifecycle is
 * active. A click on a selected ticket either returns it to the parent as a fragment result or
 * opens search results on the flights tab, chosen by the creation argument. The other ticket click
 * sends the ticket to the view model as an intention. An adapter observer added in initView is
 * removed in onDestroyView, because the adapter outlives each view.
 */
package com.welvono.sdk.flights.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentFligtsFavoritesBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.items.delegates.flightItemDelegate
import com.welvono.sdk.flights.ui.viewmodels.TicketsViewModel
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.configure
import com.welvono.sdk.internal.ui.utils.configureInsets
import com.welvono.sdk.internal.ui.utils.navigateToTab
import app.ui.decor.SpacingItemDecoration
import app.delegates.actionItemDelegate
import app.delegates.textDelegate
import app.ui.items.FlightItem
import app.item.SearchTitleItem
import app.item.ZeroDataItem
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * The viewModels lambda reads vmFactory on first access to viewModel, so inject() must have run
 * before then or the lateinit throws.
 */
internal class FlightsFavoritesFragment :
    BaseFragment(R.layout.ta_fragment_fligts_favorites) {

    @Inject
    internal lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    private val binding: TaFragmentFligtsFavoritesBinding by viewBinding(TaFragmentFligtsFavoritesBinding::bind)
    /**
     * Kept so onDestroyView can unregister exactly the observer that initView added.
     */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    override val viewModel: TicketsViewModel by viewModels { vmFactory }

    /**
     * Built once per fragment and reused across view recreations; NONE skips locking, so first
     * access must come from a single thread. Each delegate is keyed by its row's layoutRes.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Item> by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<Item>>().apply {
            addDelegate(
                SearchTitleItem.layoutRes,
                textDelegate()
            )
            addDelegate(
                FlightItem.layoutRes,
                flightItemDelegate(
                    onTicketClickSelected = this@FlightsFavoritesFragment::navigateToSearch,
                    onTicketClick = this@FlightsFavoritesFragment::removeFromFavorite
                ),
            )
            addDelegate(
                ZeroDataItem.layoutRes,
                actionItemDelegate(
                    this@FlightsFavoritesFragment::openFlightsSearch,
                    R.string.ta_zero_data_find_tickets
                )
            )
        }

        AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegatesManager)
    }

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeState()
    }

    override fun onDestroyView() {
        // Without this, every onViewCreated would stack another observer on the same adapter, and
        // one insertion would trigger several full rebinds.
        dataObserver?.let(adapter::unregisterAdapterDataObserver)
        dataObserver = null
        // Detaching unregisters the RecyclerView's own adapter observer, so the fragment-held
        // adapter no longer references the destroyed view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun observeState() {
        viewModel.state.collectInLifecycle(owner = viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: TicketsViewModel.TicketsState) {
        with(binding) {
            // setItems diffs on a background thread; invalidating decorations makes spacing get
            // recomputed for the new list.
            adapter.setItems(state.items)
            recyclerView.invalidateItemDecorations()
        }
    }

    private fun initView() = with(binding) {
        recyclerView.configure()
        recyclerView.configureInsets()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration())

        // Rebind all items after insertions so the decorations are recomputed
        adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onItemRangeInserted(
                    positionStart: Int,
                    itemCount: Int
                ) {
                    // notifyDataSetChanged reports a general change rather than an insertion, so
                    // this callback does not fire itself again.
                    adapter.notifyDataSetChanged()
                }
            }.also { dataObserver = it }
        )
    }

    private fun navigateToSearch(ticketsInfo: TicketsInfo) {
        analytics.track(AnalyticsEvent.OpenFavoriteFlights)

        // bundleOf throws IllegalArgumentException if TicketsInfo is not a bundle-supported type.
        val arguments = bundleOf(
            TICKETS_INFO_KEY to ticketsInfo,
            FROM_INFO_KEY to true,
        )
        // With newInstance, from_info is true and the ticket goes to the parent under
        // FAVORITES_RESULT_KEY. Without that flag it navigates instead. requireArguments throws if
        // the fragment has no arguments bundle at all.
        if (requireArguments().getBoolean(FROM_INFO_ARG, false)) {
            setFragmentResult(FAVORITES_RESULT_KEY, arguments)
        } else {
            navigateToTab(
                R.id.ta_flights,
                R.id.searchResults,
                args = arguments,
            )
        }
    }

    private fun removeFromFavorite(ticketsInfo: TicketsInfo) {
        // trySend never suspends; if the channel is full or closed, the action is dropped and the
        // failure result is ignored.
        viewModel.intentions.trySend(TicketsViewModel.TicketsAction.TicketSelected(ticketsInfo))
    }

    private fun openFlightsSearch() {
        // A false result falls back to opening the flights screen through TravelSdk.
        val result = navigateToTab(R.id.ta_flights, R.id.searchTicketsFragment)
        if (!result) {
            TravelSdk.showScreen(requireContext(), TravelSdk.Screen.FLIGHTS)
        }
    }

    internal companion object {

        /**
         * These keys are read by whoever receives the result bundle; FROM_INFO_ARG stays private
         * because only newInstance sets it.
         */
        const val FAVORITES_RESULT_KEY = "flights_search_fav"
        const val TICKETS_INFO_KEY = "ticketsInfo"
        const val FROM_INFO_KEY = "fromInfo"

        private const val FROM_INFO_ARG = "from_info"

        fun newInstance(): FlightsFavoritesFragment {
            return FlightsFavoritesFragment().apply {
                arguments = bundleOf(FROM_INFO_ARG to true)
            }
        }
    }
}
