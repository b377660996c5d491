/*
 * Adapter delegate for CountryItem rows showing a name and a toggle; tapping the row or the toggle
 * passes the code and name of whichever item is bound at that moment to onToggle.
 */
package app.ui.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import app.currency2.CountryItem
import app.ui.binding.ToggleItemBinding
import com.welvono.sdk.internal.ui.base.Item
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createToggleDelegate(onToggle: (String, String) -> Unit): AdapterDelegate<List<Item>> =
    adapterDelegateViewBinding<CountryItem, Item, ToggleItemBinding>(
        { inflater, parent -> ToggleItemBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is CountryItem },
        block = {
            binding.root.setOnClickListener { onToggle(item.code, item.name) }
            binding.toggle.setOnClickListener { onToggle(item.code, item.name) }
            bind {
                binding.title.text = item.name
                // Toggle state is reset from item.isChecked on each bind rather than kept by the
                // recycled view.
                binding.toggle.isChecked = item.isChecked
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) },
    )
