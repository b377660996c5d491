/*
 * Shows a bottom sheet with an image taken from the navigation argument bitmap and lets the user
 * share it, plus an optional link, through the system chooser. The text share button is only shown
 * and wired when link is non-empty. Whenever the view is destroyed, an empty result is posted
 * under REQUEST_KEY so a listener can react to the sheet going away.
 */
package com.welvono.sdk.flights.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogShareBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import javax.inject.Inject

public class ShareDialog : BaseBottomSheetDialogFragment() {

    @Inject
    public lateinit var analytics: AnalyticsTracker

    private val args: ShareDialogFragmentArgs by navArgs()

    /**
     * If link is null, the chooser opens with no EXTRA_TEXT. The button that calls this is only
     * enabled for a non-empty link.
     */
    private fun shareText() {
        analytics.track(AnalyticsEvent.ShareTicketDeeplink)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        args.link?.also {
            intent.putExtra(Intent.EXTRA_TEXT, it)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.ta_share_deeplink)))
    }

    /**
     * args.bitmap is used as a URI here and in bindViews. The read-permission flag lets the app
     * picked in the chooser open that content URI.
     */
    private fun shareImage() {
        analytics.track(AnalyticsEvent.ShareTicket)

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, args.bitmap)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(Intent.createChooser(intent, getString(R.string.ta_share)))
    }

    private val binding by viewBinding { TaDialogShareBinding.bind(it.requireView()) }

    private fun bindViews(): Unit = with(binding) {
        image.setImageURI(args.bitmap)

        // Consumes clicks without any action
        ignoreButton.setOnClickListener { }
        shareImageButton.setOnClickListener { shareImage() }
        // The button is only made visible here, never hidden.
        if (!args.link.isNullOrEmpty()) {
            shareTextButton.isVisible = true
            shareTextButton.setOnClickListener { shareText() }
        }
        closeButton.setOnClickListener { findNavController().popBackStack() }
    }

    override fun inject() {
        FlightsComponent.get()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.ta_dialog_share, container, false)
    }

    /**
     * This runs on every view destruction, including recreation, and not only when the user closes
     * the sheet. The bundle is empty, so listeners only learn that the dialog's view went away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setFragmentResult(REQUEST_KEY, bundleOf())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    public companion object {

        public const val REQUEST_KEY: String = "share_fragment_request_key"
    }
}
