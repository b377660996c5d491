/*
 * Builds a delegate for SpacerItem rows whose height comes from the item's size, replacing the
 * row's layout params on every bind.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import android.view.ViewGroup
import app.item.SpacerItem
import app.ui.binding.SpacerBinding
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.dp

fun spacerDelegate(): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<SpacerItem, Item, SpacerBinding>(
        viewBinding = { inflater, parent -> SpacerBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is SpacerItem },
        block = {
            bind { _ ->
                val item = item as SpacerItem
                // The width is kept at the view's current width, and the size is converted through
                // dp and then truncated to whole pixels by toInt.
                itemView.layoutParams =
                    ViewGroup.LayoutParams(itemView.width, item.size.dp.toInt())
            }
        },
        layoutInflater = SpacerInflater,
    )
}
