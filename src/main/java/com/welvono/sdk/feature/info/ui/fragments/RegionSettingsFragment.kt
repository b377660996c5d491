/*
 * Lists region settings and opens the country or currency picker when one of those rows is tapped.
 * RegionSettingsViewModel gets an Opened intention on first creation and again whenever the
 * currencies or countries screen returns a result. Each state emitted during the view's lifetime
 * is submitted to the adapter. The binding lives only from onViewCreated to onDestroyView, while
 * the adapter is built once and reused across view recreations.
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
import com.welvono.sdk.feature.info.ui.viewModels.RegionSettingsViewModel
import com.welvono.sdk.feature.info.utils.RegionSettings
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setup
import com.welvono.sdk.databinding.RegionSettingsBinding
import app.divider.DividerDecoration
import app.ui.delegates.createInfoDelegate
import app.currency2.RegionSettingsItem
import javax.inject.Inject

class RegionSettingsFragment : BaseFragment(R.layout.ta_fragment_region_settings) {

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: RegionSettingsBinding? = null
    /**
     * NONE skips locking because only main-thread callbacks reach the adapter, which outlives each
     * view.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    /**
     * vmFactory is read on first access, so injection must precede onCreate's use of viewModel.
     */
    override val viewModel: RegionSettingsViewModel by viewModels { vmFactory }

    private val binding get() = _binding!!
    private val adapter: AsyncListDifferDelegationAdapter<Item> get() = adapterLazy.value

    @Inject
    internal lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    override fun inject() {
        AppComponent.instance().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent only on a first creation; after recreation the retained view model already holds
        // the state.
        if (savedInstanceState == null) {
            viewModel.intentions.trySend(RegionSettingsViewModel.Intention.Opened)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the reused adapter from the destroyed RecyclerView, so this must come before
        // _binding is cleared.
        binding.recycler.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = RegionSettingsBinding.bind(requireView())

        setupViews()
        registerResultListeners()
        observeState()

        analytics.track(AnalyticsEvent.OpenRegionalSettings)
    }

    private fun setupViews() = binding.run {
        toolbar.setup()
        recycler.setup()

        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        recycler.adapter = adapter
        recycler.addItemDecoration(DividerDecoration(requireContext()))
    }

    private fun registerResultListeners() {
        // Reload the settings once the currencies or countries screen has returned a result
        setFragmentResultListener("currencies_fragment_request_key") { _, _ ->
            viewModel.intentions.trySend(RegionSettingsViewModel.Intention.Opened)
        }
        // Both listeners ignore the bundle, so any result under either key simply reloads the
        // settings.
        setFragmentResultListener("countries_fragment_request_key") { _, _ ->
            viewModel.intentions.trySend(RegionSettingsViewModel.Intention.Opened)
        }
    }

    private fun createAdapter(): AsyncListDifferDelegationAdapter<Item> {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        // Every row uses one info delegate, which passes the tapped setting's id to
        // handleRegionSetting.
        delegatesManager.addDelegate(RegionSettingsItem.layoutRes, createInfoDelegate(::handleRegionSetting))
        return AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegatesManager)
    }

    private fun observeState() = viewModel.state.collectInLifecycle(viewLifecycleOwner, ::renderState)

    private fun renderState(state: RegionSettingsViewModel.State) = binding.run {
        adapter.submitItems(state.items)
    }

    private fun handleRegionSetting(settingId: Int) {
        // The id picks the destination: COUNTRY.id opens countries and CURRENCY.id opens
        // currencies. An id matching no setting returns without navigating.
        val directions = when(settingId) {
            // The app language setting opens no screen
            RegionSettings.APP_LANGUAGE.id -> return

            RegionSettings.COUNTRY.id -> CountriesCurrenciesDirections.countries()
            RegionSettings.CURRENCY.id -> CountriesCurrenciesDirections.currencies()
            else -> return
        }

        safeNavigate(directions)
    }
}
