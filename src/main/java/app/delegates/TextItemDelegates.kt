/*
 * Builds a delegate that shows a SearchTitleItem's text in a single label. The text is set on
 * every bind, so a recycled view always shows its current item's text.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.item.SearchTitleItem
import app.ui.binding.TextItemBinding
import com.welvono.sdk.internal.ui.base.Item

fun textDelegate(): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<SearchTitleItem, Item, TextItemBinding>(
        viewBinding = { inflater, parent -> TextItemBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is SearchTitleItem },
        block = {

            bind { _ -> binding.label.text = (item as SearchTitleItem).text }
        },
        layoutInflater = TextItemInflater,
    )
}
