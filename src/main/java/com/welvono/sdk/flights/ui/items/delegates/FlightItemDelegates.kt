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
import s3.c_2
import t3.d_2

/**
 * Renders FlightItemModel rows. A checkbox change reports the row's origin, destination and
 * departure date together with the new checked state.
 */
fun createFlightDelegate(
    onChecked: (String, Boolean, Boolean, Boolean) -> Unit,
): c_2<List<Item>> {
    return d_2(
        { inflater, parent ->
            FlightItemBinding.inflate(inflater, parent, false)
        },
        { model, _, _ ->
            model is FlightItemModel
        },
        { holder ->
            val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                val data = holder.S() as FlightItemModel
                // The model is fetched when the click happens, not when the listener is made,
                // because this one listener is reattached on every later bind of the view.
                onChecked.invoke(data.origin, data.destination, data.departureDate, isChecked)
            }

            holder.P {
                val binding = holder.Q() as FlightItemBinding
                val data = holder.S() as FlightItemModel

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
        { parent -> LayoutInflater.from(parent.context) }
    )
}

/**
 * Renders ToggleItemModel rows. Only the new checked state reaches onChecked.
 */
fun createToggleDelegate(
    onChecked: (Boolean) -> Unit,
): c_2<List<Item>> {
    return d_2(
        { inflater, parent ->
            ToggleItemBinding.inflate(inflater, parent, false)
        },
        { model, _, _ ->
            model is ToggleItemModel
        },
        { holder ->
            val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onChecked(isChecked)
            }

            holder.P {
                val binding = holder.Q() as ToggleItemBinding
                val data = holder.S() as ToggleItemModel

                binding.checkbox.apply {
                    // Uses the same detach, set and reattach order as the flight row, so a bind
                    // does not fire onChecked.
                    setOnCheckedChangeListener(null)
                    isChecked = data.isChecked
                    setOnCheckedChangeListener(listener)
                }
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}

/**
 * Renders TextItemModel rows as display only, with no listener.
 */
fun createTextDelegate(): c_2<List<Item>> {
    return d_2(
        { inflater, parent ->
            FilterTitleItemBinding.inflate(inflater, parent, false)
        },
        { model, _, _ ->
            model is TextItemModel
        },
        { holder ->
            holder.P {
                val binding = holder.Q() as FilterTitleItemBinding
                val data = holder.S() as TextItemModel

                binding.title.text = data.text
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}
