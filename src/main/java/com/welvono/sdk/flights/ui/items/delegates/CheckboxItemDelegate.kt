package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.binding.CheckboxItemBinding
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.CheckboxItem

/**
 * Matches only CheckboxItem rows. onCheckedChange receives the row's value and its new checked
 * state.
 */
fun checkboxItemDelegate(
    onCheckedChange: (String, Boolean) -> Unit,
): s3.c_2<List<Item>> = t3.d_2<CheckboxItem, Item, CheckboxItemBinding>(
    ::createBinding,
    { item, _, _ -> item is CheckboxItem },
    { holder ->
        bindCheckboxItem(onCheckedChange, holder)
    },
    { parent -> LayoutInflater.from(parent.context) },
)

private fun bindCheckboxItem(
    onCheckedChange: (String, Boolean) -> Unit,
    holder: t3.a_2<CheckboxItem, CheckboxItemBinding>,
) {
    // Built once, this listener reads S().value when it fires, so it reports the value bound at
    // that moment.
    val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckedChange(holder.S().value, isChecked)
    }

    holder.P { list ->
        with(holder) {
            updateCheckbox(listener, list)
        }
    }
}

private fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): CheckboxItemBinding {
    return CheckboxItemBinding.inflate(
        inflater,
        parent,
        false,
    )
}

private fun t3.a_2<CheckboxItem, CheckboxItemBinding>.updateCheckbox(
    listener: CompoundButton.OnCheckedChangeListener,
    list: List<Any>,
) {
    with(Q()) {

        title.text = S().title
        // The listener is detached while the bound state is applied, so only user toggles call
        // onCheckedChange and rebinding never does.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = S().isChecked
        checkBox.setOnCheckedChangeListener(listener)
    }
}
