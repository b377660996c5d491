/*
 * Supplies the delegate for the SearchResultsLastItem row, which inflates a fixed layout and fills
 * no views, so the item's data is never read.
 */
@file:JvmName("DummyDelegate")

package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welvono.sdk.internal.ui.base.Item
import databinding.DummyBinding
import app.ui.items.SearchResultsLastItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Claims rows only by a type check and registers no click listener.
 */
fun createDummyDelegate(): AdapterDelegate<List<Item>> =
    adapterDelegateViewBinding<SearchResultsLastItem, Item, DummyBinding>(
        ::inflateDummyBinding,
        { item, _, _ -> item is SearchResultsLastItem },
        block = { bindDummy(this) },
        layoutInflater = DummyInflater
    )

private object DummyInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

/**
 * attachToRoot is false; the list adds the view to its parent itself.
 */
private fun inflateDummyBinding(inflater: LayoutInflater, parent: ViewGroup) =
    DummyBinding.inflate(inflater, parent, false)

private fun bindDummy(
    holder: AdapterDelegateViewBindingViewHolder<SearchResultsLastItem, DummyBinding>,
) = with(holder) {
    // Static layout, nothing to bind
}
