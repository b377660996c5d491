/*
 * Hosts the favorites screen: onViewCreated binds the layout, the toolbar setup then builds the
 * tab list from the SDK config and wires a ViewPager2 adapter, and a child-fragment result
 * listener turns a posted result into navigation to a flight search. The binding is set in
 * onViewCreated and cleared in onDestroyView, so requireBinding may only be read between those two
 * calls. Opening the screen is reported to analytics each time the view is created.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.feature.info.di.InfoComponentHolder
import com.welvono.sdk.feature.info.utils.FavoritesTabs
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.TabIconIds
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setChildFragmentResultListener
import com.welvono.sdk.internal.utils.getParcelableCompat
import com.welvono.sdk.databinding.FavoritesBinding
import javax.inject.Inject
import app.favorites.FavoritesPagerAdapter

/**
 * Host fragment for favorites that displays tabs for different sections.
 *
 * - Shows a single tab directly with the TabLayout hidden
 * - Shows all tabs when multiple sections are available
 */
class FavoritesFragment : BaseFragment(R.layout.ta_fragment_favorites) {

    private var binding: FavoritesBinding? = null

    /**
     * Unwraps the nullable binding with !!, so it throws NullPointerException if read before
     * onViewCreated or after onDestroyView.
     */
    private val requireBinding: FavoritesBinding get() = binding!!

    @Inject
    lateinit var analytics: AnalyticsTracker

    // Lazily evaluated and cached SDK config flag.
    private val favoritesEnabled by lazy {
        TravelSdk.config.flightsFavoritesEnabled
    }

    /**
     * Builds the list of favorites tabs enabled by the current configuration.
     */
    private fun getTabs(): List<FavoritesTabs> {
        // Only the flights tab can be added here, so the list has zero or one entry; with the flag
        // off it stays empty and setupTabs takes its single-page branch.
        val list = ArrayList<FavoritesTabs>()
        if (favoritesEnabled) {
            list.add(FavoritesTabs.FLIGHTS)
        }
        return list
    }

    /**
     * Populates the toolbar with a back button and initializes tab configuration.
     */
    private fun setupToolbar() {
        val binding = requireBinding
        binding.toolbar.setNavigationIcon(TabIconIds.Navigation.Back.icon)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Tabs are configured inside the same call right after the toolbar, so both need binding
        // to be set first.
        setupTabs()
    }

    /**
     * Registers the FragmentResult listener.
     */
    private fun setupResultListener() {
        // Listens for results under the key flights_search_fav from the child fragment manager; a
        // result without a ticketsInfo parcel is dropped and causes no navigation.
        setChildFragmentResultListener("flights_search_fav") { requestKey, result ->
            val ticketsInfo = result.getParcelableCompat("ticketsInfo", TicketsInfo::class.java)
                ?: return@setChildFragmentResultListener
            // getBoolean returns false when the key is absent, so a result without fromInfo
            // navigates with fromInfo set to false.
            val fromInfo = result.getBoolean("fromInfo")
            safeNavigate(FlightsSearchDirections.create(ticketsInfo, fromInfo))
        }
    }

    /**
     * Sets up the ViewPager2 adapter and, when more than one tab is available, the TabLayout.
     */
    private fun setupTabs() {
        requireBinding.apply {
            val currentTabs = getTabs()
            val adapter = FavoritesPagerAdapter(
                this@FavoritesFragment,
                currentTabs,
            )
            pager.adapter = adapter
            // With only FLIGHTS the size is 1, so the else branch locks swiping and hides the tab
            // strip; the mediator is attached only with two or more tabs, each titled from its
            // titleRes.
            val hasMultipleTabs = currentTabs.size > 1
            if (hasMultipleTabs) {
                tabs.isVisible = true
                tabs.setTabTextColors(
                    requireContext().getColorFromAttr(R.attr.ta_onSurfacePrimary),
                    requireContext().getColorFromAttr(R.attr.ta_primary),
                )
                pager.isUserInputEnabled = true
                TabLayoutMediator(tabs, pager) { tab, position ->
                    tab.setText(getString(currentTabs[position].titleRes))
                }.attach()
            } else {
                pager.isUserInputEnabled = false
                tabs.isVisible = false
            }
        }
    }

    override fun inject() {
        InfoComponentHolder.component().injectFavoritesFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the view hierarchy while it sits on
        // the back stack; onViewCreated binds it again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FavoritesBinding.bind(requireView())
        setupToolbar()
        setupResultListener()

        analytics.track(AnalyticsEvent.OpenFavourites)
    }
}
