/*
 * Supplies the adapter delegate that renders a FlightItem as a trip card with a route title, a
 * date range, a passenger summary and tinted departure and arrival icons. Setup runs once per view
 * holder: it resolves three theme colors, sets the card radius and installs the ticket click
 * handler. Every bind then calls renderFlightSummary to fill the card from the current item.
 * Selected items use active colors and make the whole row call onTicketClickSelected. Unselected
 * items use the disabled color, and taps on their row do nothing. The date line switches to a
 * compact single-line form whenever the normal text takes more than one line.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.FlightItemBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.CornerRadii
import com.welvono.sdk.internal.ui.utils.TabIconIds
import com.welvono.sdk.flights.utils.formatDateRange
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.getText
import com.welvono.sdk.internal.ui.utils.isEnglish
import com.welvono.sdk.internal.ui.utils.isRightToLeft
import app.ui.items.FlightItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import androidx.core.graphics.drawable.DrawableCompat

/**
 * bindItem takes onTicketClick before onTicketClickSelected, the reverse of this function's
 * parameter order.
 */
fun flightItemDelegate(
    onTicketClickSelected: (TicketsInfo) -> Unit,
    onTicketClick: (TicketsInfo) -> Unit,
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<FlightItem, Item, FlightItemBinding>(
    ::createBinding,
    { item, _, _ -> item is FlightItem },
    block = {
        bindItem(onTicketClick, onTicketClickSelected, this)
    },
    layoutInflater = { parent ->
        LayoutInflater.from(parent.context)
    },
)

private fun bindItem(
    onTicketClick: (TicketsInfo) -> Unit,
    onTicketClickSelected: (TicketsInfo) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<FlightItem, FlightItemBinding>,
) {

    // These colors are resolved once per holder from its context and reused on every bind.
    val colorDisabled = holder.context.getColorFromAttr(R.attr.ta_onSurfaceDisable)
    val colorActive = holder.context.getColorFromAttr(R.attr.ta_onSurfacePrimary)
    val colorIcon = holder.context.getColorFromAttr(R.attr.ta_onSurfaceSecondary)

    with(holder.binding) {
        ticket.setOnClickListener {
            // Reads item at click time, so this listener is set only once yet reports whichever
            // ticketsInfo is bound when tapped.
            onTicketClick(holder.item.ticketsInfo)
        }
    }

    with(holder.binding) {
        // The corner radius does not depend on the item, so it is set once here rather than on
        // every bind.
        card.radius = getDp(CornerRadii.Card.radius)
    }

    holder.bind { list ->
        with(holder) {
            renderFlightSummary(
                colorActive,
                colorIcon,
                colorDisabled,
                onTicketClickSelected,
                list,
            )
        }
    }
}

/**
 * Set as the row click listener of unselected items. A recycled view therefore drops any
 * onTicketClickSelected listener left from a selected item: the row stays clickable, but taps do
 * nothing.
 */
private fun ignoreClick(view: View) {}

private fun createBinding(
    inflater: LayoutInflater,
    parent: ViewGroup,
): FlightItemBinding {
    return FlightItemBinding.inflate(
        inflater,
        parent,
        false,
    )
}

private fun AdapterDelegateViewBindingViewHolder<FlightItem, FlightItemBinding>.renderFlightSummary(
    colorActive: Int,
    colorIcon: Int,
    colorDisabled: Int,
    onTicketClickSelected: (TicketsInfo) -> Unit,
    list: List<Any>,
) {
    val context = context
    with(binding) {
        val ticketsInfo = item.ticketsInfo
        val flightDates = ticketsInfo.dates
        // This first pass uses the two-argument form; the single-line fallback below calls
        // formatDateRange again with false as a third argument.
        val formattedDateRange = formatDateRange(context, flightDates)

        // Right-to-left layouts with an English destination name pass the cities in reverse order
        val nameTitle = when {
            // Each city falls back from cityName to name; outside the right-to-left English case
            // the order is from, then to.
            isRightToLeft(context) -> {
                val t = ticketsInfo.to?.cityName ?: ticketsInfo.to?.name ?: ""
                if (t.isEnglish()) {
                    context.getString(
                        R.string.ta_appbar_title,
                        ticketsInfo.to?.cityName ?: ticketsInfo.to?.name,
                        ticketsInfo.from?.cityName ?: ticketsInfo.from?.name
                    )
                } else {
                    context.getString(
                        R.string.ta_appbar_title,
                        ticketsInfo.from?.cityName ?: ticketsInfo.from?.name,
                        ticketsInfo.to?.cityName ?: ticketsInfo.to?.name
                    )
                }
            }
            else -> {
                context.getString(
                    R.string.ta_appbar_title,
                    ticketsInfo.from?.cityName ?: ticketsInfo.from?.name,
                    ticketsInfo.to?.cityName ?: ticketsInfo.to?.name
                )
            }
        }

        title.text = nameTitle
        // Reset to multi-line because a recycled view may still be in single-line mode from a
        // previous row. That mode would hide any wrapping and keep lineCount at 1.
        dates.setSingleLine(false)
        dates.text = formattedDateRange

        ticketsInfo.passengersInfo.let { passengersInfo ->
            passengers.text = context.getString(
                R.string.ta_passengers_and_type,
                context.resources.getQuantityString(
                    R.plurals.ta_passengers_count,
                    passengersInfo.totalCount,
                    passengersInfo.totalCount,
                ),
                context.getString(passengersInfo.flightType.getText()),
            )
        }

        departureIcon.setImageResource(TabIconIds.Departure.resId())
        arrivalIcon.setImageResource(TabIconIds.Arrival.resId())

        val isSelected = item.isSelected

        if (isSelected) {
            root.setOnClickListener {
                onTicketClickSelected(item.ticketsInfo)
            }
            title.setTextColor(colorActive)
            dates.setTextColor(colorActive)
            // In the active state the icons use the secondary color and the text uses the active
            // color; in the disabled state both use colorDisabled.
            DrawableCompat.setTint(departureIcon.drawable, colorIcon)
            passengers.setTextColor(colorActive)
            DrawableCompat.setTint(arrivalIcon.drawable, colorIcon)
        } else {
            root.setOnClickListener(::ignoreClick)
            title.setTextColor(colorDisabled)
            dates.setTextColor(colorDisabled)
            DrawableCompat.setTint(departureIcon.drawable, colorDisabled)
            passengers.setTextColor(colorDisabled)
            DrawableCompat.setTint(arrivalIcon.drawable, colorDisabled)
        }

        // When the dates wrap, show them on one line without the dots
        if (!dates.isLaidOut || dates.isLayoutRequested) {
            // lineCount only means something once the text is laid out, so while layout is pending
            // the check waits for the next layout pass of the dates view.
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the listener runs only once; later layouts, including the
                    // one caused by the text change below, do not call it again.
                    v.removeOnLayoutChangeListener(this)
                    val text: TextView = v as TextView
                    if (text.lineCount > 1) {
                        // Re-reads item at layout time in case the view was rebound before layout
                        // ran.
                        val formattedDateRangeSame = formatDateRange(
                            context, item.ticketsInfo.dates,
                            false
                        )
                        // Removing every dot shortens the string so it fits one line; a null
                        // result leaves the view with no text.
                        val date = formattedDateRangeSame?.replace(".", "")
                        text.maxLines = 1
                        text.setSingleLine()
                        text.text = date
                    }
                }
            }
            dates.addOnLayoutChangeListener(listener)
        } else {
            // Here layout is current, so lineCount reflects the text just set and the compact form
            // can be applied at once.
            if (dates.lineCount > 1) {
                val dateText = formatDateRange(
                    context, ticketsInfo.dates,
                    false
                )
                val dateTextNew = dateText?.replace(".", "")
                dates.maxLines = 1
                dates.setSingleLine()
                dates.text = dateTextNew
            }
        }
    }
}
