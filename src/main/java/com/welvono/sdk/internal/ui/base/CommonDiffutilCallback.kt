/*
 * Lets DiffUtil compare Item values by passing identity, content and payload checks on to the
 * items themselves, always asking the old item about the new one.
 */
package com.welvono.sdk.internal.ui.base

import androidx.recyclerview.widget.DiffUtil

internal object CommonDiffutilCallback : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: Item, newItem: Item): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
