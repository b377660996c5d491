package app.delegates

import adapterdelegates.AdapterDelegate
import app.item.SearchTitleItem
import app.ui.binding.TextItemBinding
import bindingdelegates.AdapterDelegateImpl
import com.welvono.sdk.internal.ui.base.Item

/**
 * Binds SearchTitleItem rows. The label is the only field set, and it is set inside onPayload.
 */
fun textDelegate(): AdapterDelegate<List<Item>> {
    return AdapterDelegateImpl(
        bindingCreator = { inflater, parent -> TextItemBinding.inflate(inflater, parent, false) },
        isForViewType = { item, _, _ -> item is SearchTitleItem },
        onBindViewHolder = {

            it.onPayload { _ -> it.binding().label.text = (it.item() as SearchTitleItem).text }
        },
        inflater = TextItemInflater,
    )
}
