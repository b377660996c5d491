/*
 * Draws the sorting row of the results list: the current sorting's name and a checkbox that shows
 * the showPricePerPerson flag. When that flag is set, the name also switches to the primary
 * colour. Each bind rewrites the text, colour, checked state and both click listeners. A click on
 * the row or on the checkbox reports the bound item's sorting to onSortingSelected.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.SortingItemBinding
import com.welvono.sdk.R
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import app.ui.items.SortFilterItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal fun createSortingDelegate(
    onSortingSelected: (SearchResultsSorting) -> Unit
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<SortFilterItem, Item, SortingItemBinding>(
    ::inflateSortingBinding,
    { item, _, _ -> item is SortFilterItem },
    block = { bindSortingItem(onSortingSelected) },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

private fun inflateSortingBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): SortingItemBinding = SortingItemBinding.inflate(inflater, parent, false)

/**
 * Only a bind callback is registered and nothing is set up once per holder, so the listeners are
 * installed again on each bind.
 */
private fun AdapterDelegateViewBindingViewHolder<SortFilterItem, SortingItemBinding>.bindSortingItem(
    onSortingSelected: (SearchResultsSorting) -> Unit,
): Unit = bind {
    updateSortingItem(onSortingSelected)
}

private fun AdapterDelegateViewBindingViewHolder<SortFilterItem, SortingItemBinding>.updateSortingItem(
    onSortingSelected: (SearchResultsSorting) -> Unit,
): Unit = binding.run {
    val item = this@updateSortingItem.item

    // sortName on the sorting value is used as a string resource id.
    text.text = getString(item.sorting.sortName)
    text.setTextColor(
        context.getColorFromAttr(
            if (item.showPricePerPerson) R.attr.ta_primary else R.attr.ta_onSurfacePrimary
        )
    )
    // The CheckBox toggles itself when clicked, but only the sorting is reported. The next bind
    // resets the checkbox from showPricePerPerson.
    checkbox.isChecked = item.showPricePerPerson

    // Both listeners read item.sorting at click time, so a recycled holder reports the item it
    // currently shows.
    root.setOnClickListener { onSortingItemClicked(onSortingSelected) }
    checkbox.setOnClickListener { onSortingRootClicked(onSortingSelected) }
}

private fun AdapterDelegateViewBindingViewHolder<SortFilterItem, SortingItemBinding>.onSortingRootClicked(
    onSortingSelected: (SearchResultsSorting) -> Unit,
) {
    onSortingSelected(item.sorting)
}

private fun AdapterDelegateViewBindingViewHolder<SortFilterItem, SortingItemBinding>.onSortingItemClicked(
    onSortingSelected: (SearchResultsSorting) -> Unit,
) {
    onSortingSelected(item.sorting)
}
