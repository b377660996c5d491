/*
 * Shows a web page in a bottom sheet dialog: title and URL arrive as navigation arguments, the
 * layout is inflated in onCreateView, and onViewCreated then configures the WebView, sets the
 * title and starts loading.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogWebViewBinding
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment

internal class WebViewDialog : BaseBottomSheetDialogFragment() {

    private val binding by viewBinding(TaDialogWebViewBinding::bind)

    private val args: WebViewDialogArgs by navArgs()

    private fun setupWebView() {
        with(binding) {
            // JavaScript and DOM storage are turned on so pages that depend on scripts and web
            // storage can run.
            webView.settings.let {
                it.javaScriptEnabled = true
                it.domStorageEnabled = true
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Hides the progress indicator once a page finishes; nothing here makes it
                    // visible again.
                    progress.isVisible = false
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // Defers to the default WebViewClient behavior, which keeps link navigation
                    // inside this WebView instead of handing it to another app.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            title.text = args.title
            webView.loadUrl(args.url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.ta_dialog_web_view, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView because the binding needs the inflated view.
        setupWebView()
    }
}
