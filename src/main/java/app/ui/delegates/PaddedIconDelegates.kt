/*
 * Builds two RecyclerView adapter delegates, for InfoTitleItem and InfoItem rows in a list of
 * Item, using the adapterdelegates4 layout-resource DSL. Each delegate inflates its layout
 * resource, and the matching bind function wraps the row view in a binding once per view holder.
 * It then registers a bind block that rewrites every field from holder.item each time the holder
 * is bound. Only the icon rows react to clicks, and they pass the item's itemKey to the caller's
 * callback.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import app.currency2.InfoItem
import app.currency2.InfoTitleItem
import app.ui.binding.IconBinding
import app.ui.binding.PaddedBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getDp

/**
 * payloads is never read, so every bind rewrites the title and all four padding values. The left
 * and right padding both come from horizontalPadding, and each getDp result is cut down by toInt.
 * For example, 24.75 becomes 24.
 */
private inline fun updatePaddedFields(binding: PaddedBinding, holder: AdapterDelegateViewHolder<InfoTitleItem>, payloads: List<Any>) {
    val item = holder.item as InfoTitleItem
    binding.titleText.text = holder.getString(item.titleRes)
    binding.root.setPadding(
        getDp(item.horizontalPadding).toInt(),
        getDp(item.paddingTop).toInt(),
        getDp(item.horizontalPadding).toInt(),
        getDp(item.paddingBottom).toInt()
    )
}

private fun bindPaddedItem(holder: AdapterDelegateViewHolder<InfoTitleItem>) {
    // This runs once per view holder, not once per bind, so one binding is reused for every item
    // that the holder shows later.
    val binding = PaddedBinding.bind(holder.itemView)
    holder.bind { updatePaddedFields(binding, holder, it) }
}

private fun onIconClicked(itemClicked: (Int) -> Unit, holder: AdapterDelegateViewHolder<InfoItem>, v: View) {
    val item = holder.item as InfoItem
    itemClicked(item.itemKey)
}

private inline fun updateIconFields(binding: IconBinding, holder: AdapterDelegateViewHolder<InfoItem>, payloads: List<Any>) {
    val item = holder.item as InfoItem
    binding.iconImage.setImageDrawable(holder.getDrawable(item.iconRes))
    binding.titleText.text = holder.getString(item.valueRes)
}

private inline fun bindIconItem(
    noinline itemClicked: (Int) -> Unit,
    holder: AdapterDelegateViewHolder<InfoItem>
) {
    val binding = IconBinding.bind(holder.itemView)
    // The listener reads holder.item only when a click happens, so it reports the item bound at
    // that moment and not the first one.
    binding.root.setOnClickListener { onIconClicked(itemClicked, holder, it) }
    holder.bind { updateIconFields(binding, holder, it) }
}

fun createPaddedDelegate(): AdapterDelegate<List<Item>> = adapterDelegate<InfoTitleItem, Item>(
    InfoTitleItem.layoutRes,
    { item, _, _ -> item is InfoTitleItem },
    block = ::bindPaddedItem,
    layoutInflater = { parent, layout ->
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }
)

/**
 * itemClicked is captured once here and shared by every icon row that this delegate creates.
 */
fun createIconDelegate(itemClicked: (Int) -> Unit): AdapterDelegate<List<Item>> = adapterDelegate<InfoItem, Item>(
    InfoItem.layoutRes,
    { item, _, _ -> item is InfoItem },
    block = { bindIconItem(itemClicked, this) },
    layoutInflater = { parent, layout ->
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }
)
