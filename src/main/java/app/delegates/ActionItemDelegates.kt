package app.delegates

import adapterdelegates.AdapterDelegate
import androidx.core.view.isVisible
import app.item.ZeroDataItem
import app.ui.binding.ActionItemBinding
import bindingdelegates.AdapterDelegateImpl
import com.welvono.sdk.internal.ui.base.Item
import drawables.DrawableResolver

/**
 * Binds ZeroDataItem rows. The action button shows only when both actionClick and actionTextRes
 * are given.
 */
fun actionItemDelegate(
    actionClick: (() -> Unit)? = null,
    actionTextRes: Int? = null,
    rootClick: (() -> Unit)? = null,
): AdapterDelegate<List<Item>> {
    return AdapterDelegateImpl(
        bindingCreator = { inflater, parent -> ActionItemBinding.inflate(inflater, parent, false) },
        isForViewType = { item, _, _ -> item is ZeroDataItem },
        onBindViewHolder = {
            it.binding().container.setOnClickListener { rootClick?.invoke() }
            it.onPayload { _ ->
                val item = it.item() as ZeroDataItem

                it.binding().icon.setImageDrawable(
                    DrawableResolver.resolve(it.itemView.context, item.slotIndex)
                )
                // slotKey and payloadVersion go to getText, so both must be string resource ids.
                it.binding().title.text = it.itemView.context.getText(item.slotKey)
                it.binding().subtitle.text = it.itemView.context.getText(item.payloadVersion)

                if (actionClick != null && actionTextRes != null) {
                    it.binding().actionButton.text = it.context().getString(actionTextRes)
                    it.binding().actionButton.isVisible = true
                    it.binding().actionButton.setOnClickListener { actionClick() }
                } else {
                    // Hidden on purpose so a recycled row does not keep a button from an earlier
                    // bind.
                    it.binding().actionButton.isVisible = false
                }
                // The container stays hidden unless a rootClick was supplied.
                it.binding().container.isVisible = rootClick != null
            }
        },
        inflater = ActionItemInflater,
    )
}
