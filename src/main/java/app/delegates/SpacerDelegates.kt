package app.delegates

import adapterdelegates.AdapterDelegate
import android.view.ViewGroup
import app.item.SpacerItem
import app.ui.binding.SpacerBinding
import bindingdelegates.AdapterDelegateImpl
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.dp

fun spacerDelegate(): AdapterDelegate<List<Item>> {
    return AdapterDelegateImpl(
        bindingCreator = { inflater, parent -> SpacerBinding.inflate(inflater, parent, false) },
        isForViewType = { item, _, _ -> item is SpacerItem },
        onBindViewHolder = {
            it.onPayload { _ ->
                val item = it.item() as SpacerItem
                // Width is copied from the current view. Height is item.size run through dp and
                // truncated, so 16.7f becomes 16 pixels.
                it.itemView.layoutParams =
                    ViewGroup.LayoutParams(it.itemView.width, item.size.dp.toInt())
            }
        },
        inflater = SpacerInflater,
    )
}
