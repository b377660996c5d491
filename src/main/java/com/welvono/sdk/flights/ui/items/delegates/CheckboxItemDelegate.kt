/*
 * Supplies the adapter delegate for CheckboxItem entries: it renders a title and a checkbox and
 * reports toggles as onCheckedChange(item value, checked). Setup builds one listener per view
 * holder, and each bind reapplies the title and the checked state.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.binding.CheckboxItemBinding
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.CheckboxItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * The block runs once per created holder; only the lambda handed to bind runs again when a
 * recycled holder gets a new item.
 */
fun checkboxItemDelegate(
    onCheckedChange: (String, Boolean) -> Unit,
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<CheckboxItem, Item, CheckboxItemBinding>(
    ::createBinding,
    { item, _, _ -> item is CheckboxItem },
    block = {
        bindCheckboxItem(onCheckedChange, this)
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

private fun bindCheckboxItem(
    onCheckedChange: (String, Boolean) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<CheckboxItem, CheckboxItemBinding>,
) {
    // Built once, this listener reads item.value when it fires, so it reports the value bound at
    // that moment.
    val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckedChange(holder.item.value, isChecked)
    }

    holder.bind { list ->
        with(holder) {
            updateCheckbox(listener, list)
        }
    }
}

private fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): CheckboxItemBinding {
    // Inflated without attaching, since the RecyclerView attaches row views itself.
    return CheckboxItemBinding.inflate(
        inflater,
        parent,
        false,
    )
}

private fun AdapterDelegateViewBindingViewHolder<CheckboxItem, CheckboxItemBinding>.updateCheckbox(
    listener: CompoundButton.OnCheckedChangeListener,
    list: List<Any>,
) {
    with(binding) {

        title.text = item.title
        // Clearing the listener before isChecked is set stops a rebind from calling
        // onCheckedChange with the new item's stored state; it is reattached afterwards for user
        // taps.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isChecked
        checkBox.setOnCheckedChangeListener(listener)
    }
}
