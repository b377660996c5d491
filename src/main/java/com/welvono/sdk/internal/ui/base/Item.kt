package com.welvono.sdk.internal.ui.base

/**
 * One row of a delegate list: viewType picks the delegate, and the list differ asks the items
 * themselves whether two rows are the same and what changed.
 */
interface Item {
    val viewType: Int

    fun <T : Item> areItemsTheSame(other: T): Boolean

    fun <T : Item> areContentsTheSame(other: T): Boolean

    fun <T : Item> getChangePayload(other: T): Any? = null
}
