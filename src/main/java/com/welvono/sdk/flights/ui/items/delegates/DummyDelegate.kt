@file:JvmName("DummyDelegate")

package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.welvono.sdk.internal.ui.base.Item
import databinding.DummyBinding
import app.ui.items.SearchResultsLastItem
import s3.c_2
import t3.a_2
import t3.d_2

/**
 * Builds the delegate for the trailing SearchResultsLastItem row. Its layout takes no item data,
 * so every such row looks identical.
 */
fun createDummyDelegate(): c_2<List<Item>> =
    d_2(
        ::inflateDummyBinding,
        { item, _, _ -> item is SearchResultsLastItem },
        { holder: a_2<SearchResultsLastItem, DummyBinding> -> bindDummy(holder) },
        DummyInflater
    )

private object DummyInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

/**
 * The view is inflated without attaching it to parent, which only supplies layout params.
 */
private fun inflateDummyBinding(inflater: LayoutInflater, parent: ViewGroup) =
    DummyBinding.inflate(inflater, parent, false)

private fun bindDummy(
    holder: a_2<SearchResultsLastItem, DummyBinding>,
) = with(holder) {
    // Static layout, nothing to bind
}
