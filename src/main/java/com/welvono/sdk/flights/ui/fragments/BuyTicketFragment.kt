/*
 * Shows an agent's ticket-purchase page in a WebView and handles leaving it. When the view is
 * created, the fragment asks BuyTicketViewModel to load the page, using ids from the shared
 * BookingViewModel and the navigation args. The view model's state flow drives the error and
 * progress views, and its side-effect flow supplies the URL, HTTP method and body that the WebView
 * loads. A back press steps back through the WebView's history before exiting. The toolbar close
 * button asks for confirmation first, and an exit may show an in-app review prompt, counted in
 * CommonPreferences.
 */
package com.welvono.sdk.flights.ui.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentBuyTicketBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.BuyTicketViewModel
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.SdkIcons
import com.welvono.sdk.internal.ui.utils.applyInsetsAsMargin
import com.welvono.sdk.internal.ui.utils.applyInsetsAsPadding
import com.welvono.sdk.internal.ui.utils.observeInLifecycle
import com.welvono.sdk.internal.ui.utils.setChildFragmentResultListener
import com.welvono.sdk.internal.ui.views.dialogs.ConfirmationDialogFragment
import com.welvono.sdk.internal.utils.isNonHttpScheme
import com.welvono.sdk.internal.utils.showInAppReview
import javax.inject.Inject

internal class BuyTicketFragment : BaseFragment(R.layout.ta_fragment_buy_ticket) {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var commonPrefs: CommonPreferences

    override val viewModel: BuyTicketViewModel by viewModels { vmFactory }
    /**
     * Scoped to the R.id.searchResults navigation graph, so it is the same BookingViewModel
     * instance that other destinations in that graph use; it supplies the agent name and proposal
     * id.
     */
    private val parentViewModel: BookingViewModel by navGraphViewModels(R.id.searchResults) { vmFactory }
    private val binding: TaFragmentBuyTicketBinding by viewBinding(TaFragmentBuyTicketBinding::bind)
    private val navArgs by navArgs<BuyTicketFragmentArgs>()
    override val withBottomBar: Boolean = false

    private fun observeFlows() {
        viewModel.state.observeInLifecycle(viewLifecycleOwner) { uiState ->
            handleUiState(uiState)
        }
        viewModel.sideEffectFlow.observeInLifecycle(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun handleUiState(uiState: BuyTicketViewModel.UiState) = with(binding) {
        showError(uiState.error)
        showProgress(uiState.progress)
    }

    private fun showError(error: Throwable?) = with(binding) {
        // The error view is visible only while the state carries a non-null error.
        error?.let { errorView.showError(it) }
        errorView.isVisible = error != null
    }

    private fun showProgress(progress: Boolean) = with(binding) {
        // Progress is only switched on here; it is hidden again in onPageStarted once the WebView
        // begins loading a page.
        if (progress) progressView.isVisible = true
    }

    private fun setupViews() = with(binding) {
        errorView.applyInsetsAsMargin(top = true)
        errorView.applyInsetsAsPadding()
        webView.applyInsetsAsPadding()

        toolbar.setNavigationIcon(SdkIcons.Toolbar.close.resId)
        toolbar.setNavigationOnClickListener { showExitDialog() }

        title.text = navArgs.agentName

        errorView.setRetryCallback {
            viewModel.intentions.trySend(BuyTicketViewModel.Intention.Retry)
        }
        setupWebView()
    }

    private fun navigateBack() {
        // Guards against calls that arrive after the fragment is detached, such as the review
        // completion callback, when there is no NavController to reach.
        if (!isAdded) return
        findNavController().navigateUp()
    }

    private fun registerBackCallback() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view; because it is
        // enabled, it handles every back press while the page is shown.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBackOrExit()
                }
            })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() = with(binding) {
        val client = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressView.isVisible = false
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A link with a non-HTTP scheme is handed to another app through a BROWSABLE
                // ACTION_VIEW intent, and the WebView steps back a page. Returning true keeps the
                // WebView from loading that link itself.
                return if (request.isNonHttpScheme()) {
                    try {
                        Intent(Intent.ACTION_VIEW, request?.url)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .also { startActivity(it) }

                        view?.goBack()
                    } catch (e: Exception) {
                        Toast.makeText(
                            requireContext(), getString(R.string.app_not_found), Toast.LENGTH_SHORT
                        ).show()

                        view?.goBack()
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        with(webView.settings) {
            // JavaScript and DOM storage are enabled for the agent's page scripts and web storage.
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        webView.webViewClient = client
    }

    private fun showExitDialog() {
        ConfirmationDialogFragment.newInstance(
            title = R.string.ta_flights_webview_exit_dialog_title,
            positiveButton = R.string.ta_flights_webview_exit_dialog_cancel_button,
            negativeButton = R.string.ta_flights_webview_exit_dialog_ok_button,
        ).show(childFragmentManager, ConfirmationDialogFragment::class.java.simpleName)
    }

    private fun goBackOrExit() {
        // Leaves the fragment only once the WebView has no history left to go back to.
        if (binding.webView.canGoBack()) binding.webView.goBack() else exitWithReviewRequest()
    }

    // Every n-th exit (n = configured review frequency) asks for an in-app review before leaving
    private fun exitWithReviewRequest() {
        val reviewRequestFrequency = TravelSdk.config.reviewRequestFrequency
        // A frequency of 0 turns review requests off, and the modulo below would otherwise divide
        // by zero.
        if (reviewRequestFrequency != 0) {
            if (commonPrefs.reviewRequestFrequency != reviewRequestFrequency) {
                // A changed frequency restarts the count. For example, if it moves from 3 to 5
                // with the counter at 2, the counter goes back to 0, and the fifth exit after that
                // shows the review.
                commonPrefs.reviewRequestCounter = 0
            }
            commonPrefs.setReviewRequestFrequency(reviewRequestFrequency)
            commonPrefs.reviewRequestCounter++
            if (commonPrefs.reviewRequestCounter % reviewRequestFrequency == 0) {
                analytics.track(AnalyticsEvent.ShowReviewRequest)
                // The exit waits until the review flow reports back, then navigates up.
                showInAppReview(requireContext(), requireActivity()) { navigateBack() }
                return
            }
            navigateBack()
            return
        }
        navigateBack()
    }

    private fun registerResultListener() {
        setChildFragmentResultListener("confirmation_dialog_request_key") { _, bundle ->
            when (bundle.getBoolean("confirmation_dialog_result_key")) {
                // Only a false dialog result leads to an exit; any other result leaves the page
                // open.
                false -> exitWithReviewRequest()
                else -> Unit
            }
        }
    }

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super.onDestroyView, while the binding can still reach
        // it.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Keeps the WebView's own processing paused while the fragment is paused.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Resumes the WebView's processing to match the fragment's onResume.
        binding.webView.onResume()
    }

    private fun renderState(state: BuyTicketViewModel.State) = when (state) {
        is BuyTicketViewModel.State.Loaded -> {
            // POST sends the body as the request bytes. Any other method appends the body to the
            // URL after "&". For example, "page?id=7" with body "s=2" loads "page?id=7&s=2", and
            // an empty body leaves the URL unchanged.
            if (state.method == "POST") {
                binding.webView.postUrl(
                    state.url,
                    state.body.toByteArray()
                )
            } else {
                binding.webView.loadUrl(state.url + if(state.body.isNotEmpty()) "&" + state.body else state.body)
            }
        }
    }

    private fun sendLoadIntention() {
        // Non-blocking send; the agent name and proposal id come from the shared parent view
        // model, and the second proposal id comes from the navigation args.
        viewModel.intentions.trySend(
            BuyTicketViewModel.Intention.Load(
                parentViewModel.agentName,
                parentViewModel.proposalId,
                navArgs.proposalId,
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog result listener and the flow observers are set up before the load intention
        // is sent; the back callback is registered last.
        registerResultListener()
        setupViews()
        observeFlows()
        sendLoadIntention()

        registerBackCallback()
    }
}
