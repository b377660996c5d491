package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.PlainItemBinding
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.TicketSkeletonItem

/**
 * Delegate for TicketSkeletonItem rows using PlainItemBinding. The layout is static, so only the
 * type check matters.
 */
fun createPlainDelegate(): s3.c_2<List<Item>> = t3.d_2<TicketSkeletonItem, Item, PlainItemBinding>(
    ::inflatePlainBinding,
    { item, _, _ -> item is TicketSkeletonItem },
    { bindPlainItem() },
    { parent -> LayoutInflater.from(parent.context) },
)

private fun inflatePlainBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): PlainItemBinding = PlainItemBinding.inflate(inflater, parent, false)


private fun t3.a_2<TicketSkeletonItem, PlainItemBinding>.bindPlainItem() {
    // Static layout: nothing to bind.
}
