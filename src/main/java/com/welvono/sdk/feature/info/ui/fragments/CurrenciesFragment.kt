/*
 * A bottom sheet that lists currencies through adapter delegates and drives CurrenciesViewModel
 * with intentions. It renders each state as the search field's visibility plus the list. On a
 * Selected effect, it sends an empty fragment result, tracks the code and closes. The load is
 * requested only on first creation, so after recreation the view model's existing state is shown.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.currency2.AutoSelectedCurrencyItem
import app.currency2.CurrencyItem
import app.currency2.ShowAllCurrencyItem
import app.delegates.spacerDelegate
import app.divider.DividerDecoration
import app.item.SpacerItem
import app.ui.delegates.createActionDelegate
import app.ui.delegates.createCountryDelegate
import app.ui.delegates.createPlainDelegate
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentCurrenciesBinding
import com.welvono.sdk.feature.info.di.InfoComponentHolder
import com.welvono.sdk.feature.info.ui.viewModels.CurrenciesViewModel
import com.welvono.sdk.feature.info.ui.viewModels.CurrenciesViewModel.Effect
import com.welvono.sdk.feature.info.ui.viewModels.CurrenciesViewModel.Intention
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import javax.inject.Inject
import reactivecircus.flowbinding.android.widget.textChanges

/**
 * The currency picker sheet: the short list first, every currency with a search field after
 * "show all". A pick is stored and reported under [REQUEST_KEY], then the sheet closes.
 */
internal class CurrenciesFragment : BaseBottomSheetDialogFragment() {

    /**
     * Receives the component's view model factory, which viewModels uses below.
     */
    @Inject internal lateinit var vmFactory: ViewModelProvider.Factory
    @Inject internal lateinit var analytics: AnalyticsTracker

    /**
     * Scoped to this fragment, so the state, including showAll and the last search, survives view
     * recreation.
     */
    override val viewModel: CurrenciesViewModel by viewModels { vmFactory }

    private val binding by viewBinding(TaFragmentCurrenciesBinding::bind)

    /**
     * Built once per fragment on first use from the main thread, so no locking is needed. Each
     * delegate is registered under its item's layout as view type.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        val delegates = AdapterDelegatesManager<List<Item>>()
        delegates.addDelegate(CurrencyItem.layoutRes, createCountryDelegate(::selectCurrency))
        delegates.addDelegate(ShowAllCurrencyItem.layoutRes, createActionDelegate(::showAllCurrencies))
        delegates.addDelegate(AutoSelectedCurrencyItem.layoutRes, createPlainDelegate())
        delegates.addDelegate(SpacerItem.layoutRes, spacerDelegate())
        AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegates)
    }

    override fun inject() {
        InfoComponentHolder.component().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent only on first creation. Load resets state to the short list with showAll false, so
        // resending it after a rotation would undo "show all" and any search.
        if (savedInstanceState == null) viewModel.intentions.trySend(Intention.Load)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_fragment_currencies, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rvCurrencies.adapter = adapter
            rvCurrencies.addItemDecoration(DividerDecoration(requireContext()))
            rvCurrencies.itemAnimator = null
            // textChanges emits the current text when collected. Dropping that emission keeps an
            // empty field from sending Search(""), which would swap the short list for the full
            // one. Queries are trimmed, so " usd " searches "usd".
            etSearch.textChanges().skipInitialValue().collectInLifecycle(viewLifecycleOwner) { query ->
                viewModel.intentions.trySend(Intention.Search(query.toString().trim()))
            }
        }
        // The search field is visible only after ShowAll. Each state's list goes to the differ,
        // which updates only the rows that changed.
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { state ->
            binding.tlSearch.isVisible = state.showAll
            adapter.items = state.items
        }
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { effect ->
            if (effect is Effect.Selected) {
                // The result carries no data; listeners on REQUEST_KEY learn only that a pick
                // happened.
                setFragmentResult(REQUEST_KEY, bundleOf())
                analytics.track(AnalyticsEvent.SelectCurrency(effect.code))
                // Closes after the result is set and the event tracked.
                dismiss()
            }
        }
        // Runs on each view creation, so a recreated view tracks the opening again.
        analytics.track(AnalyticsEvent.OpenCurrencies)
    }

    private fun selectCurrency(code: String) {
        viewModel.intentions.trySend(Intention.Select(code))
    }

    /**
     * Tracked before the intention is sent.
     */
    private fun showAllCurrencies() {
        analytics.track(AnalyticsEvent.OpenAllCurrencies)
        viewModel.intentions.trySend(Intention.ShowAll)
    }

    internal companion object {
        /**
         * Listeners must register under this exact key to receive the selection signal.
         */
        const val REQUEST_KEY = "currencies_fragment_request_key"
    }
}
