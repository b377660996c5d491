package com.welvono.sdk.feature.info.ui.fragments

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.welvono.sdk.internal.ui.base.Item

/** Hands [items] to the adapter's differ, which works out and animates the changed rows. */
internal fun AsyncListDifferDelegationAdapter<Item>.submitItems(items: List<Item>) {
    this.items = items
}
