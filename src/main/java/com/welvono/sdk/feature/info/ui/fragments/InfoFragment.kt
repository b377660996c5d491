/*
 * Shows the info menu as a RecyclerView list: the view model's state flow is collected while the
 * view exists and each emitted state replaces the adapter's items, which are diffed against the
 * previous list. Taps on icon rows come back as action ids and are mapped to in-app navigation, an
 * email intent, a Play Store link or a share chooser, some of them also reported to analytics.
 * Injection supplies the view-model factory and tracker before viewModel is first read. The
 * binding exists only between onViewCreated and onDestroyView, while the adapter lives as long as
 * the fragment.
 */
package com.welvono.sdk.feature.info.ui.fragments

import actions.InfoActions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welvono.sdk.R
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.feature.info.di.InfoComponentHolder
import com.welvono.sdk.feature.info.ui.viewModels.InfoViewModel
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.applyInsets
import com.welvono.sdk.internal.ui.utils.applyListInsets
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.safeNavigate
import app.ui.binding.AppBarListBinding
import app.divider.DividerDecoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import app.ui.delegates.createIconDelegate
import app.ui.delegates.createPaddedDelegate
import app.currency2.InfoItem
import app.currency2.InfoTitleItem
import javax.inject.Inject
import logging.Logger
import app.item.SpacerItem
import app.delegates.spacerDelegate
import kotlin.LazyThreadSafetyMode

class InfoFragment : BaseFragment(R.layout.ta_fragment_info) {

    private var binding: AppBarListBinding? = null

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Reads TravelSdk.config on each call, so the feedback and share handlers use the config
     * current at tap time.
     */
    private fun getSdkConfig(): SdkConfig = TravelSdk.config

    override val viewModel: InfoViewModel by viewModels {
        vmFactory
    }

    /**
     * Created on first access without synchronization and kept across view recreations, which is
     * why onDestroyView detaches it from the list.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Item> by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    private val requireBinding: AppBarListBinding get() = binding!!

    private fun createAdapter(): AsyncListDifferDelegationAdapter<Item> {
        // Each delegate is registered under its item's layout resource as view type, so those
        // layout ids must differ; only InfoItem rows get the click callback.
        val delegates = AdapterDelegatesManager<List<Item>>()
        delegates.addDelegate(InfoTitleItem.layoutRes, createPaddedDelegate())
        delegates.addDelegate(InfoItem.layoutRes, createIconDelegate(::onMenuItemClicked))
        delegates.addDelegate(SpacerItem.layoutRes, spacerDelegate())
        return AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegates)
    }

    private suspend fun dispatchState(state: InfoViewModel.State) {
        handleEvent(state)
    }

    private fun handleEvent(state: InfoViewModel.State) {
        // Fails fast if the view has already been destroyed.
        requireBinding
        // Assigning items hands the list to the AsyncListDiffer, which computes the diff on a
        // background thread and then updates the rows.
        adapter.items = state.items
    }

    private fun observeState() {
        // Bound to viewLifecycleOwner, so collection follows the view's lifetime rather than the
        // fragment's.
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { dispatchState(it) }
    }

    // Handles a tap on an info item, identified by its action id.
    private fun onMenuItemClicked(id: Int) {
        // Ids not listed here fall through the when and do nothing.
        when (id) {
            // Only this branch builds directions with arguments: the page title and the policy
            // URL, both from string resources.
            InfoActions.Confidentiality.id -> {
                val directions = WebViewDirections.openWebView(
                    getString(R.string.ta_confidentiality),
                    getString(R.string.ta_policy_url)
                )
                analytics.track(AnalyticsEvent.TapConfidentiality)
                safeNavigate(directions)
            }
            InfoActions.RegionSettings.id -> safeNavigate(WebViewDirections.openRegionSettings())
            InfoActions.PriceDisplay.id -> safeNavigate(WebViewDirections.openPriceDisplay())
            InfoActions.Favorites.id -> safeNavigate(WebViewDirections.toFavorites())
            InfoActions.About.id -> safeNavigate(WebViewDirections.toAboutApp())
            InfoActions.SendFeedback.id -> sendFeedbackEmail()
            InfoActions.Rate.id -> openPlayStore()
            InfoActions.ShareApp.id -> shareApp()
        }
    }

    private fun sendFeedbackEmail() {
        analytics.track(AnalyticsEvent.TapFeedback)
        val email = getSdkConfig().email
        // An empty config value falls back to a fixed subject; for example feedbackTheme ""
        // becomes "App Feedback", while any non-empty value, even spaces, is kept.
        val feedbackTheme = getSdkConfig().feedbackTheme.ifEmpty { "App Feedback" }
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a bare mailto: URI limits the resolved apps to email clients; the
            // recipient goes through EXTRA_EMAIL as an array.
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, feedbackTheme)
        }
        // Without an email app startActivity throws ActivityNotFoundException; it is logged and
        // the tap does nothing further.
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.warn("email application not found")
        }
    }

    private fun openPlayStore() {
        analytics.track(AnalyticsEvent.TapRateApp)
        // Uses the host app's package, so for package com.example.app the link ends in
        // details?id=com.example.app.
        val packageName = requireContext().packageName
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri())
            )
        } catch (e: ActivityNotFoundException) {
            Logger.warn("Application for open google market not found")
        }
    }

    private fun shareApp() {
        analytics.track(AnalyticsEvent.TapShareApp)
        val config = getSdkConfig()
        val customLink = config.appStoreLink
        // An empty appStoreLink falls back to the same Play Store URL that openPlayStore builds.
        val link = customLink.ifEmpty { "https://play.google.com/store/apps/details?id=${requireContext().packageName}" }
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }
        // The chooser lets the user pick the target app and is titled with the share string.
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.ta_info_item_share_app))
        startActivity(shareIntent)
    }

    override fun inject() {
        InfoComponentHolder.component().injectInfoFragment(this)
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before super to let the RecyclerView
        // unregister from it and not stay referenced through it.
        binding?.list?.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AppBarListBinding.bind(requireView())
        // Load is requested only while the state has no items, so a view recreated from the back
        // stack reuses the loaded list instead of reloading.
        if (viewModel.state.value.items.isEmpty()) viewModel.intentions.trySend(InfoViewModel.Intention.Load)
        // The recycler gets its adapter before observeState starts, so the first emitted state has
        // a list to fill.
        setupRecycler()
        observeState()

        analytics.track(AnalyticsEvent.OpenInformation)
    }

    private fun setupRecycler() {
        requireBinding.apply {
            appBar.applyInsets()
            list.applyListInsets()
            list.adapter = adapter
            // A divider decoration is added on each view creation, since every new RecyclerView
            // starts without one.
            list.addItemDecoration(DividerDecoration(requireNotNull(requireContext())))
        }
    }
}
