/*
 * Builds the adapter delegate for PlaceholderItem entries, imported under the alias SimpleItem,
 * and inflates TicketSkeletonItemBinding for them. Nothing item-specific is bound, so every such
 * row shows the same static skeleton layout.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TicketSkeletonItemBinding
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.PlaceholderItem as SimpleItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Through the SimpleItem alias, the predicate claims PlaceholderItem instances and ignores the
 * list and position arguments.
 */
fun createSimpleDelegate(): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<SimpleItem, Item, TicketSkeletonItemBinding>(
    ::inflateSimpleBinding,
    { item, _, _ -> item is SimpleItem },
    block = { bindSimpleItem() },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

private fun inflateSimpleBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): TicketSkeletonItemBinding = TicketSkeletonItemBinding.inflate(inflater, parent, false)


private fun AdapterDelegateViewBindingViewHolder<SimpleItem, TicketSkeletonItemBinding>.bindSimpleItem() {
    // Static layout: nothing to bind.
}
