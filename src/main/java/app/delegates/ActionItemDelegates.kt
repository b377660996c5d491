/*
 * Builds a delegate that draws ZeroDataItem rows with an icon, a title, a subtitle, an optional
 * action button and a clickable container. Every row it creates shares the click callbacks passed
 * to the factory.
 */
package app.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.item.ZeroDataItem
import app.ui.binding.ActionItemBinding
import com.welvono.sdk.internal.ui.base.Item

fun actionItemDelegate(
    actionClick: (() -> Unit)? = null,
    actionTextRes: Int? = null,
    rootClick: (() -> Unit)? = null,
): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<ZeroDataItem, Item, ActionItemBinding>(
        viewBinding = { inflater, parent -> ActionItemBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is ZeroDataItem },
        block = {
            binding.container.setOnClickListener { rootClick?.invoke() }
            bind { _ ->
                val item = item as ZeroDataItem

                // slotIndex is passed as a drawable resource id, and slotKey and payloadVersion
                // below are passed as string resource ids.
                binding.icon.setImageDrawable(
                    AppCompatResources.getDrawable(itemView.context, item.slotIndex)
                )
                binding.title.text = itemView.context.getText(item.slotKey)
                binding.subtitle.text = itemView.context.getText(item.payloadVersion)

                // The button needs both values. A label without a callback, or a callback without
                // a label, still hides the button.
                if (actionClick != null && actionTextRes != null) {
                    binding.actionButton.text = context.getString(actionTextRes)
                    binding.actionButton.isVisible = true
                    binding.actionButton.setOnClickListener { actionClick() }
                } else {
                    binding.actionButton.isVisible = false
                }
                // The container's listener is attached once per view holder, but its visibility is
                // set again on each bind and is hidden whenever rootClick is null.
                binding.container.isVisible = rootClick != null
            }
        },
        layoutInflater = ActionItemInflater,
    )
}
