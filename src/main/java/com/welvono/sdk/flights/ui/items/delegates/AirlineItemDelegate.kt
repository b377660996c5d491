/*
 * Supplies a RecyclerView adapter delegate that claims AirlineItem entries of a List<Item> and
 * draws each one as a row with a name, a round logo and a checkbox. The setup block runs once per
 * view holder and creates a single checked-change listener. The bind lambda then runs on every
 * bind and refreshes the views from the current item. User toggles reach the caller as
 * onCheckedChange(airline code, checked).
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.binding.AirlineItemBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.AirlineItem
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Rows are picked by the is AirlineItem check, so other Item types in the same list need their own
 * delegates.
 */
fun airlineItemDelegate(
    onCheckedChange: (String, Boolean) -> Unit,
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<AirlineItem, Item, AirlineItemBinding>(
    ::createBinding,
    { item, _, _ -> item is AirlineItem },
    block = {
        bindAirlineItem(onCheckedChange, this)
    },
    layoutInflater = {
        parent -> LayoutInflater.from(parent.context)
    },
)

private fun bindAirlineItem(
    onCheckedChange: (String, Boolean) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<AirlineItem, AirlineItemBinding>,
) {
    // Reads item.code when it fires rather than when built, so a reused view reports the airline
    // currently bound.
    val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckedChange(holder.item.code, isChecked)
    }

    holder.bind { list ->
        with(holder) {
            updateAirlineItem(
                listener,
                list,
            )
        }
    }
}

private fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): AirlineItemBinding {
    // attachToParent is false because the RecyclerView adds the row to its parent itself.
    return AirlineItemBinding.inflate(
        inflater,
        parent,
        false,
    )
}

private fun AdapterDelegateViewBindingViewHolder<AirlineItem, AirlineItemBinding>.updateAirlineItem(
    listener: CompoundButton.OnCheckedChangeListener,
    list: List<Any>,
) {
    with(binding) {

        name.text = item.name

        // Load the logo cropped to a circle, with a placeholder while loading and on error
        val logoUrl = item.logoUrl
        // Coil's shared image loader for the logo's context runs the request asynchronously.
        val imageLoader = Coil.imageLoader(logo.context)
        val request = ImageRequest.Builder(logo.context).data(logoUrl).target(logo)
        request.transformations(CircleCropTransformation())
        request.placeholder(R.drawable.ta_img_airline_placeholder)
        // The placeholder doubles as the error drawable, so a failed load leaves the placeholder
        // showing.
        request.error(R.drawable.ta_img_airline_placeholder)
        imageLoader.enqueue(request.build())

        // Detached while item.isChecked is applied, so rebinding never reports a change and only
        // user toggles do.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isChecked
        checkBox.setOnCheckedChangeListener(listener)
    }
}
