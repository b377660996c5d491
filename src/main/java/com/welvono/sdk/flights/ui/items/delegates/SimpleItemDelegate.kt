package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TicketSkeletonItemBinding
import com.welvono.sdk.internal.ui.base.Item
import items.SimpleItem

/**
 * Delegate for SimpleItem rows. It inflates TicketSkeletonItemBinding, and nothing depends on the
 * item's data.
 */
fun createSimpleDelegate(): s3.c_2<List<Item>> = t3.d_2<SimpleItem, Item, TicketSkeletonItemBinding>(
    ::inflateSimpleBinding,
    { item, _, _ -> item is SimpleItem },
    { bindSimpleItem() },
    { parent -> LayoutInflater.from(parent.context) },
)

private fun inflateSimpleBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): TicketSkeletonItemBinding = TicketSkeletonItemBinding.inflate(inflater, parent, false)


private fun t3.a_2<SimpleItem, TicketSkeletonItemBinding>.bindSimpleItem() {
    // Static layout: nothing to bind.
}
