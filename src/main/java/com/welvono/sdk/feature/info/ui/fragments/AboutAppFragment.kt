/*
 * Shows the host app's name, its version and its id. The name comes from the package manager; the
 * version and id come from TravelSdk.config. The version and id rows are hidden when their config
 * values are empty. Opening the screen is tracked once the views are filled.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentAboutAppBinding
import com.welvono.sdk.feature.info.di.InfoComponentHolder
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.setup
import javax.inject.Inject

/** About the host app: its name, the version and the id the host gave in its SDK config. */
class AboutAppFragment : BaseFragment(R.layout.ta_fragment_about_app) {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Fills analytics, which must be set before onViewCreated tracks the opening.
     */
    override fun inject() {
        InfoComponentHolder.component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaFragmentAboutAppBinding.bind(view)
        val config = TravelSdk.config
        with(binding) {
            toolbar.setup()
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            // Reads the host application's label from its application info.
            appName.text = requireContext().applicationInfo.loadLabel(requireContext().packageManager)
            appVersion.isVisible = config.appVersion.isNotEmpty()
            appVersion.text = getString(R.string.ta_about_app_version, config.appVersion)
            // The id row follows the same rule as the version: it is hidden when empty and its
            // text is set regardless.
            appId.isVisible = config.appId.isNotEmpty()
            appId.text = config.appId
        }
        analytics.track(AnalyticsEvent.OpenAboutApp)
    }
}
