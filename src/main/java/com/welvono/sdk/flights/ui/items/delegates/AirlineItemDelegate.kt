package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.binding.AirlineItemBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import app.ui.items.AirlineItem

/**
 * Matches only AirlineItem rows. onCheckedChange receives the airline code and its new checked
 * state.
 */
fun airlineItemDelegate(
    onCheckedChange: (String, Boolean) -> Unit,
): s3.c_2<List<Item>> = t3.d_2<AirlineItem, Item, AirlineItemBinding>(
    ::createBinding,
    { item, _, _ -> item is AirlineItem },
    { holder ->
        bindAirlineItem(onCheckedChange, holder)
    },
    {
        parent -> LayoutInflater.from(parent.context)
    },
)

private fun bindAirlineItem(
    onCheckedChange: (String, Boolean) -> Unit,
    holder: t3.a_2<AirlineItem, AirlineItemBinding>,
) {
    // Reads S().code when it fires rather than when built, so a reused view reports the airline
    // currently bound.
    val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckedChange(holder.S().code, isChecked)
    }

    holder.P { list ->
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
    return AirlineItemBinding.inflate(
        inflater,
        parent,
        false,
    )
}

private fun t3.a_2<AirlineItem, AirlineItemBinding>.updateAirlineItem(
    listener: CompoundButton.OnCheckedChangeListener,
    list: List<Any>,
) {
    with(Q()) {

        name.text = S().name

        // Load the logo cropped to a circle, with a placeholder while loading and on error
        val logoUrl = S().logoUrl
        val imageLoader = D0.a_2.a(logo.context)
        val request = M0.g_2.a_2(logo.context).b(logoUrl).l(logo)
        request.n(P0.a_2())
        request.e(R.drawable.ta_img_airline_placeholder)
        request.d(R.drawable.ta_img_airline_placeholder)
        imageLoader.a(request.a())

        // Detached while S().isChecked is applied, so rebinding never reports a change and only
        // user toggles do.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = S().isChecked
        checkBox.setOnCheckedChangeListener(listener)
    }
}
