/*
 * A bottom-sheet dialog that lists every SearchResultsSorting option, marks the current one and
 * reports the user's choice back through a fragment result. onCreate seeds the view model once
 * with the sort from the navigation arguments. The view collects the view model's state and
 * rebuilds the list on each emission. Tapping a row sends REQUEST_KEY with CONFIRM_KEY true and
 * SORT_KEY, then pops the back stack; cancelling sends CONFIRM_KEY false with no sort.
 */
package com.welvono.sdk.flights.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentFilterSortingBinding
import com.welvono.sdk.flights.di.FlightsComponent
import app.ui.items.SortFilterItem
import com.welvono.sdk.flights.ui.items.delegates.createSortingDelegate
import com.welvono.sdk.flights.ui.viewmodels.SortViewModel as FilterSortViewModel
import com.welvono.sdk.flights.ui.viewmodels.SortViewModel.Intention
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

internal class FilterSortFragment : BaseBottomSheetDialogFragment() {

    /**
     * The viewModels delegate reads vmFactory only when viewModel is first accessed, so inject()
     * must have run before then.
     */
    @Inject internal lateinit var vmFactory: ViewModelProvider.Factory

    private val binding by viewBinding(TaFragmentFilterSortingBinding::bind)
    override val fullScreen = false
    override val viewModel: FilterSortViewModel by viewModels { vmFactory }
    private val navArgs by navArgs<FilterSortFragmentArgs>()

    /**
     * Built on first use; NONE skips locking, so the adapter must only be touched from one thread.
     * Its single delegate renders the sort rows and forwards a tapped row's sorting to setSort.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Item> by lazy(LazyThreadSafetyMode.NONE) {
        val delegatesManager = AdapterDelegatesManager<List<Item>>()
        delegatesManager.addDelegate(
            createSortingDelegate(::setSort),
        )
        AsyncListDifferDelegationAdapter(CommonDiffutilCallback, delegatesManager)
    }

    override fun inject() {
        FlightsComponent.get().inject(this)
    }

    /**
     * A cancel result carries no SORT_KEY, so listeners must check CONFIRM_KEY before reading a
     * sort.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult(REQUEST_KEY, bundleOf(CONFIRM_KEY to false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment-scoped view model still holds its state, so Init is sent
        // only on a fresh start.
        if (savedInstanceState == null) {
            val sorting = navArgs.selectedSort
            viewModel.intentions.trySend(
                Intention.Init(sorting)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.ta_fragment_filter_sorting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        observeState()
    }

    private fun setupAdapter() {
        binding.recyclerView.adapter = adapter
    }

    private fun observeState() {
        collectInLifecycle(
            viewModel.state,
            viewLifecycleOwner,
            ::render
        )
    }

    private fun render(state: FilterSortViewModel.State) {
        with(binding) {
            // One item per sorting option, the current one marked as selected
            val sorts = buildList {
                // For example, with three entries and state.sorting equal to the second, the items
                // are flagged false, true, false.
                for (sort in SearchResultsSorting.entries) {
                    add(SortFilterItem(sort, sort == state.sorting))
                }
            }

            // The async differ compares the new list with CommonDiffutilCallback and updates only
            // the rows that changed.
            adapter.items = sorts
        }
    }

    private fun setSort(sorting: SearchResultsSorting) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                CONFIRM_KEY to true,
                SORT_KEY to sorting,
            )
        )
        // The result is set before popping, so the listener receives it as the sheet closes.
        findNavController().popBackStack()
    }

    internal companion object {
        const val REQUEST_KEY = "filters_sort_fragment_request_key"
        const val SORT_KEY = "sort"
        const val CONFIRM_KEY = "confirm"
    }
}
