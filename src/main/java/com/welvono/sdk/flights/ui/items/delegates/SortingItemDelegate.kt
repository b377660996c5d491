package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.SortingItemBinding
import com.welvono.sdk.R
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import app.ui.items.SortFilterItem

/**
 * Adapter delegate for SortFilterItem rows. The row and its checkbox both report the item's
 * sorting through onSortingSelected.
 */
fun createSortingDelegate(
    onSortingSelected: (SearchResultsSorting) -> Unit
): s3.c_2<List<Item>> = t3.d_2<SortFilterItem, Item, SortingItemBinding>(
    ::inflateSortingBinding,
    { item, _, _ -> item is SortFilterItem },
    { bindSortingItem(onSortingSelected) },
    { parent -> LayoutInflater.from(parent.context) },
)

/**
 * attachToRoot is false because the list adds the row view itself.
 */
private fun inflateSortingBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): SortingItemBinding = SortingItemBinding.inflate(inflater, parent, false)

private fun t3.a_2<SortFilterItem, SortingItemBinding>.bindSortingItem(
    onSortingSelected: (SearchResultsSorting) -> Unit,
): Unit = P {
    updateSortingItem(onSortingSelected)
}

private fun t3.a_2<SortFilterItem, SortingItemBinding>.updateSortingItem(
    onSortingSelected: (SearchResultsSorting) -> Unit,
): Unit = Q().run {
    val item = S()

    text.text = T(item.sorting.sortName)
    // Text color and checkbox follow the same flag, showPricePerPerson: ta_primary when it is set,
    // ta_onSurfacePrimary otherwise.
    text.setTextColor(
        R().getColorFromAttr(
            if (item.showPricePerPerson) R.attr.ta_primary else R.attr.ta_onSurfacePrimary
        )
    )
    checkbox.isChecked = item.showPricePerPerson

    // A tap on the row or on the checkbox ends in the same callback with item.sorting, read when
    // the tap happens.
    root.setOnClickListener { onSortingItemClicked(onSortingSelected) }
    checkbox.setOnClickListener { onSortingRootClicked(onSortingSelected) }
}

private fun t3.a_2<SortFilterItem, SortingItemBinding>.onSortingRootClicked(
    onSortingSelected: (SearchResultsSorting) -> Unit,
) {
    onSortingSelected(S().sorting)
}

private fun t3.a_2<SortFilterItem, SortingItemBinding>.onSortingItemClicked(
    onSortingSelected: (SearchResultsSorting) -> Unit,
) {
    onSortingSelected(S().sorting)
}
