/*
 * Builds three list delegates from the AdapterDelegates library for a list of Item: a flight row
 * with a checkbox, a single toggle, and a title text row. Each delegate inflates its view binding,
 * claims an item only when it is of the matching model type, and fills the views in its bind
 * block. The checkbox rows pass user changes to the caller's callback, while bind restores the
 * stored checked state without firing that callback.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.widget.CompoundButton
import app.ui.binding.FilterTitleItemBinding
import binding.FlightItemBinding
import binding.ToggleItemBinding
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.FlightItemModel
import app.ui.items.TextItemModel
import app.ui.items.ToggleItemModel
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun createFlightDelegate(
    onChecked: (String, Boolean, Boolean, Boolean) -> Unit,
): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding(
        { inflater, parent ->
            FlightItemBinding.inflate(inflater, parent, false)
        },
        { model, _, _ ->
            model is FlightItemModel
        },
        block = { val holder = this
            val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                val data = holder.item as FlightItemModel
                // The listener is created once per view holder but reads holder.item only when the
                // box changes, so after the holder is reused for another row it reports that row's
                // origin, destination and date.
                onChecked.invoke(data.origin, data.destination, data.departureDate, isChecked)
            }

            holder.bind {
                val binding = holder.binding as FlightItemBinding
                val data = holder.item as FlightItemModel

                binding.title.text = data.title
                binding.subtitle.text = data.subtitle
                // Detach the listener while restoring state so rebinding does not report a change
                binding.checkbox.apply {
                    setOnCheckedChangeListener(null)
                    isChecked = data.isChecked
                    setOnCheckedChangeListener(listener)
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}

fun createToggleDelegate(
    onChecked: (Boolean) -> Unit,
): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding(
        { inflater, parent ->
            ToggleItemBinding.inflate(inflater, parent, false)
        },
        { model, _, _ ->
            model is ToggleItemModel
        },
        block = { val holder = this
            val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onChecked(isChecked)
            }

            holder.bind {
                val binding = holder.binding as ToggleItemBinding
                val data = holder.item as ToggleItemModel

                binding.checkbox.apply {
                    // As in the flight delegate, clearing the listener first keeps the isChecked
                    // assignment from calling onChecked; for example, rebinding a model with
                    // isChecked true onto a box left unchecked would otherwise report true as if
                    // the user had tapped it.
                    setOnCheckedChangeListener(null)
                    isChecked = data.isChecked
                    setOnCheckedChangeListener(listener)
                }
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}

fun createTextDelegate(): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding(
        { inflater, parent ->
            FilterTitleItemBinding.inflate(inflater, parent, false)
        },
        { model, _, _ ->
            model is TextItemModel
        },
        block = { val holder = this
            holder.bind {
                val binding = holder.binding as FilterTitleItemBinding
                val data = holder.item as TextItemModel

                // Only the title is set; this row has no listener, so it reports nothing back to
                // the caller.
                binding.title.text = data.text
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
