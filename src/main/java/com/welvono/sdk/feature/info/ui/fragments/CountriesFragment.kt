/*
 * Shows a searchable bottom-sheet list of countries, driven by CountriesViewModel: the fragment
 * sends intentions into viewModel.intentions and redraws from each collected state. A load is
 * asked for in onCreate only on a fresh creation, after a connectivity check that either requests
 * loading or asks the ViewModel to show an offline error row. Typing sends search intentions, and
 * clearing the field asks for a rebuild. Picking a country sends the change, posts an empty result
 * under REQUEST_KEY, tracks it and closes the dialog; the same empty result is posted again
 * whenever the view is destroyed.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentCountriesBinding
import com.welvono.sdk.feature.info.di.InfoComponentHolder
import com.welvono.sdk.feature.info.ui.viewModels.CountriesViewModel
import com.welvono.sdk.feature.info.ui.viewModels.CountriesViewModel.CountriesIntention
import com.welvono.sdk.feature.info.ui.viewModels.CountriesViewModel.CountriesState
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.fixLandscapeEdgeInsets
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.hideSoftKeyboard
import com.welvono.sdk.internal.ui.utils.isOnline
import com.welvono.sdk.internal.ui.utils.showSoftKeyboard
import app.ui.delegates.createToggleDelegate
import app.currency2.CountryItem
import app.delegates.actionItemDelegate
import app.delegates.viewDelegate
import app.delegates.retryDelegate
import app.delegates.spacerDelegate
import app.divider.DividerDecoration
import errors.LoadError
import app.item.ErrorItem
import app.item.SearchSkeletonItem
import app.item.SpacerItem
import app.item.ZeroDataItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.textChanges
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

internal class CountriesFragment : BaseBottomSheetDialogFragment() {

    @Inject internal lateinit var vmFactory: ViewModelProvider.Factory
    @Inject internal lateinit var analytics: AnalyticsTracker

    override val viewModel: CountriesViewModel by viewModels { vmFactory }

    private val binding by viewBinding(TaFragmentCountriesBinding::bind)

    /**
     * Built on first access, from the main thread in initViews, so no locking is needed; the
     * instance lives as long as the fragment, not the view.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }

    /**
     * Each row type is matched to its delegate by layout resource id, and AsyncListDiffer uses
     * CommonDiffutilCallback to compute list changes off the main thread.
     */
    private fun createAdapter(): AsyncListDifferDelegationAdapter<Item> {
        val delegates = AdapterDelegatesManager<List<Item>>()
        delegates.addDelegate(CountryItem.layoutRes, createToggleDelegate(::selectItem))
        delegates.addDelegate(SearchSkeletonItem.layoutRes, actionItemDelegate())

        // Retry on the error row runs the same connectivity check as the skeleton retry, so
        // retrying while offline shows the error again instead of loading.
        delegates.addDelegate(
            ErrorItem.layoutRes,
            retryDelegate { checkConnectivity() }
        )

        delegates.addDelegate(ZeroDataItem.layoutRes, viewDelegate())
        delegates.addDelegate(SpacerItem.layoutRes, spacerDelegate())

        return AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegates)
    }

    private fun observeState() {
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { renderState(it) }
    }

    private fun initViews() = with(binding) {
        skeleton.setRetryCallback { checkConnectivity() }

        // The inset fix is applied only above Android 9 (API 28).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) root.fixLandscapeEdgeInsets()

        rvCountries.adapter = adapter
        rvCountries.addItemDecoration(DividerDecoration(requireContext()))
        // With no animator, inserted and changed rows appear at once.
        rvCountries.itemAnimator = null

        // Keep the currently checked country in view after the list is filled
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Runs for every inserted batch but scans the whole list, not just the inserted range,
            // for the first checked CountryItem.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                val items = adapter.items
                val checkedItem = items.indexOfFirst {
                    if (it is CountryItem) it.isChecked else false
                }
                rvCountries.scrollToPosition(checkedItem)
            }
        })

        // skipInitialValue drops the text emitted on subscription, so rebuilding the view does not
        // resend a query; an emptied field asks for a rebuild instead of searching for an empty
        // string.
        etSearch.textChanges().skipInitialValue().collectInLifecycle(viewLifecycleOwner) { query ->
            if (query.isEmpty()) {
                clearSearch()
            } else {
                viewModel.intentions.trySend(CountriesIntention.SearchQueryChanged(query.toString()))
            }
        }

        // Tied to the view lifecycle, so the delayed focus is cancelled if the view goes within
        // 200 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200L)
            etSearch.requestFocus()
        }
    }

    /**
     * When offline, an ErrorItem wrapping an UnknownHostException in LoadError.Failure, with a
     * background colour taken from the theme attribute, is handed to the ViewModel to show.
     */
    private fun checkConnectivity() {
        if (isOnline()) {
            viewModel.intentions.trySend(CountriesIntention.LoadIntention)
        } else {
            viewModel.intentions.trySend(
                CountriesIntention.ErrorShown(
                    ErrorItem(LoadError.Failure(UnknownHostException()), getColorFromAttr(R.attr.ta_elevationSurface2))
                )
            )
        }
    }

    private fun clearSearch() {
        viewModel.intentions.trySend(CountriesIntention.RebuildIntention)
    }

    /**
     * Only a list of exactly one ErrorItem counts as the error screen: [ErrorItem] hides the
     * search field and keyboard, while [ErrorItem, SpacerItem] or an empty list shows them.
     */
    private fun renderState(state: CountriesState) = with(binding) {
        when {
            state.items.size == 1 && state.items.first() is ErrorItem -> {
                tlSearch.visibility = View.GONE
                etSearch.clearFocus()
                requireActivity().hideSoftKeyboard(etSearch)
            }
            else -> {
                tlSearch.visibility = View.VISIBLE
                etSearch.requestFocus()
                requireActivity().showSoftKeyboard(etSearch)
            }
        }
        // The differ applies this list asynchronously, so rows may change after the visibility and
        // keyboard updates above.
        adapter.items = state.items
    }

    /**
     * id goes into the ViewModel intention and data into the analytics event; the result bundle is
     * empty, so listeners learn only that the sheet closed.
     */
    private fun selectItem(id: String, data: String) {
        viewModel.intentions.trySend(CountriesIntention.LanguageChanged(id))
        setFragmentResult(REQUEST_KEY, bundleOf())
        analytics.track(AnalyticsEvent.SelectCountry(data))
        dialog?.dismiss()
    }

    /**
     * Fills vmFactory and analytics from the info component; both must be set before viewModel or
     * analytics is first read.
     */
    override fun inject() {
        InfoComponentHolder.component()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation with saved state no new load is requested.
        if (savedInstanceState == null) checkConnectivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ta_fragment_countries, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posted on every view destruction, so listeners hear of a plain dismissal as well as a
        // selection.
        setFragmentResult(REQUEST_KEY, bundleOf())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews runs first so the adapter is attached and its data observer registered before
        // any state is applied.
        initViews()
        observeState()

        analytics.track(AnalyticsEvent.OpenCountries)
    }

    internal companion object {
        const val REQUEST_KEY = "countries_fragment_request_key"
    }
}
