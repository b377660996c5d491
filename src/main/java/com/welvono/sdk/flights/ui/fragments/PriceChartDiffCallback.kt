/*
 * Lets the price chart adapters diff their lists by passing all three DiffUtil checks to
 * CommonDiffutilCallback, typed to PriceChartItem.
 */
package com.welvono.sdk.flights.ui.fragments

import androidx.recyclerview.widget.DiffUtil
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback

/** [CommonDiffutilCallback] for the price chart adapters, whose lists hold only PriceChartItem. */
internal object PriceChartDiffCallback : DiffUtil.ItemCallback<PriceChartItem>() {
    override fun areItemsTheSame(oldItem: PriceChartItem, newItem: PriceChartItem): Boolean =
        CommonDiffutilCallback.areItemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: PriceChartItem, newItem: PriceChartItem): Boolean =
        CommonDiffutilCallback.areContentsTheSame(oldItem, newItem)

    /**
     * A null payload makes the adapter rebind the whole item rather than apply a partial change.
     */
    override fun getChangePayload(oldItem: PriceChartItem, newItem: PriceChartItem): Any? =
        CommonDiffutilCallback.getChangePayload(oldItem, newItem)
}
