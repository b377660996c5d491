package app.delegates

import adapterdelegates.AdapterDelegate
import app.item.SearchSkeletonItem
import app.ui.binding.CustomViewBinding
import bindingdelegates.AdapterDelegateImpl
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.views.CountryListSkeletonView
import com.welvono.sdk.internal.ui.views.SearchResultItemView
import java.util.Objects

/**
 * Fills the container with a CountryListSkeletonView. requireNonNull throws NullPointerException
 * on a null context.
 */
fun viewDelegate(): AdapterDelegate<List<Item>> {
    return AdapterDelegateImpl(
        bindingCreator = { inflater, parent -> CustomViewBinding.inflate(inflater, parent, false) },
        isForViewType = { item, _, _ -> item is SearchSkeletonItem },
        onBindViewHolder = {
            it.binding().container.addView(CountryListSkeletonView(Objects.requireNonNull(it.binding().container.context)))
            it.onPayload { _ -> }
        },
        inflater = CustomViewInflater,
    )
}
/**
 * Claims the same SearchSkeletonItem rows as viewDelegate but adds a SearchResultItemView instead.
 */
fun viewDelegate2(): AdapterDelegate<List<Item>> {
    return AdapterDelegateImpl(
        bindingCreator = { inflater, parent -> CustomViewBinding.inflate(inflater, parent, false) },
        isForViewType = { item, _, _ -> item is SearchSkeletonItem },
        onBindViewHolder = {
            it.binding().container.addView(SearchResultItemView(Objects.requireNonNull(it.binding().container.context)))
            it.onPayload { _ -> }
        },
        inflater = CustomViewInflater2,
    )
}
