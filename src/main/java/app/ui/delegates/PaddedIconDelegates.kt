package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import app.currency2.InfoItem
import app.currency2.InfoTitleItem
import app.ui.adapter.AdapterDelegate
import app.ui.binding.IconBinding
import app.ui.binding.PaddedBinding
import app.ui.dsl.InfoItemHolder
import app.ui.dsl.LayoutAdapterDelegate
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getDp

private inline fun updatePaddedFields(binding: PaddedBinding, holder: InfoItemHolder, payloads: List<Any>) {
    val item = holder.item as InfoTitleItem
    binding.titleText.text = holder.getString(item.titleRes)
    // Paddings go through getDp and are truncated to whole pixels; horizontalPadding is applied to
    // both left and right.
    binding.root.setPadding(
        getDp(item.horizontalPadding).toInt(),
        getDp(item.paddingTop).toInt(),
        getDp(item.horizontalPadding).toInt(),
        getDp(item.paddingBottom).toInt()
    )
}

private fun bindPaddedItem(holder: InfoItemHolder) {
    // Views are bound once per holder and reused by every later update.
    val binding = PaddedBinding.bind(holder.itemView)
    holder.bind { updatePaddedFields(binding, holder, it) }
}

private fun onIconClicked(itemClicked: (Int) -> Unit, holder: InfoItemHolder, v: View) {
    // The cast holds because createIconDelegate only accepts InfoItem rows. The key is read at
    // click time, so a recycled row reports its current item.
    val item = holder.item as InfoItem
    itemClicked(item.itemKey)
}

private inline fun updateIconFields(binding: IconBinding, holder: InfoItemHolder, payloads: List<Any>) {
    val item = holder.item as InfoItem
    binding.iconImage.setImageDrawable(holder.getDrawable(item.iconRes))
    binding.titleText.text = holder.getString(item.valueRes)
}

private inline fun bindIconItem(
    itemClicked: (Int) -> Unit,
    holder: InfoItemHolder
) {
    val binding = IconBinding.bind(holder.itemView)
    binding.root.setOnClickListener { onIconClicked(itemClicked, holder, it) }
    holder.bind { updateIconFields(binding, holder, it) }
}

/**
 * The layout from InfoTitleItem.layoutRes must contain the views PaddedBinding expects.
 */
fun createPaddedDelegate(): AdapterDelegate<List<Item>> = LayoutAdapterDelegate(
    InfoTitleItem.layoutRes,
    { item, _, _ -> item is InfoTitleItem },
    ::bindPaddedItem,
    { parent, layout ->
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }
)

fun createIconDelegate(itemClicked: (Int) -> Unit): AdapterDelegate<List<Item>> = LayoutAdapterDelegate(
    InfoItem.layoutRes,
    { item, _, _ -> item is InfoItem },
    { bindIconItem(itemClicked, it) },
    { parent, layout ->
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }
)
