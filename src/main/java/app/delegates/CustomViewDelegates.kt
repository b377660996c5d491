/*
 * Two delegates both match SearchSkeletonItem and wrap a custom view in the same container layout.
 * The first adds a skeleton placeholder and the second a search result view. Each view is added
 * once per view holder, so rebinding does not stack copies, and binding does nothing.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.item.SearchSkeletonItem
import app.ui.binding.CustomViewBinding
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.views.CountryListSkeletonView
import com.welvono.sdk.internal.ui.views.SearchResultItemView
import java.util.Objects

fun viewDelegate(): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<SearchSkeletonItem, Item, CustomViewBinding>(
        viewBinding = { inflater, parent -> CustomViewBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is SearchSkeletonItem },
        block = {
            binding.container.addView(CountryListSkeletonView(Objects.requireNonNull(binding.container.context)))
            bind { _ -> }
        },
        layoutInflater = CustomViewInflater,
    )
}
/**
 * This delegate matches the same item type as viewDelegate, so only one of the two can be picked
 * for a given row, and the adapter's delegate order makes that choice.
 */
fun viewDelegate2(): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<SearchSkeletonItem, Item, CustomViewBinding>(
        viewBinding = { inflater, parent -> CustomViewBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is SearchSkeletonItem },
        block = {
            binding.container.addView(SearchResultItemView(Objects.requireNonNull(binding.container.context)))
            bind { _ -> }
        },
        layoutInflater = CustomViewInflater2,
    )
}
