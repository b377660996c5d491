/*
 * Builds the adapter delegate that draws TicketSkeletonItem entries of an Item list with the
 * PlainItemBinding layout. The layout is static, so the binding block registers no bind callback.
 * Every matching row looks the same whatever the item holds.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.PlainItemBinding
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.TicketSkeletonItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The predicate claims only TicketSkeletonItem instances and ignores the list and position
 * arguments.
 */
fun createPlainDelegate(): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<TicketSkeletonItem, Item, PlainItemBinding>(
    ::inflatePlainBinding,
    { item, _, _ -> item is TicketSkeletonItem },
    block = { bindPlainItem() },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

private fun inflatePlainBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): PlainItemBinding = PlainItemBinding.inflate(inflater, parent, false)


private fun AdapterDelegateViewBindingViewHolder<TicketSkeletonItem, PlainItemBinding>.bindPlainItem() {
    // Static layout: nothing to bind.
}
