/*
 * Builds the RecyclerView adapter delegates for a flight ticket screen: a ticket card header with
 * a baggage switch, section headers, detailed flight segments with transfer notes, and a
 * horizontal strip of dates inside a nested list. The card and segment factories attach their
 * click listeners once per view holder at creation, then register a bind block that refills every
 * view from holder.item whenever the holder is bound. Their listeners read holder.item at click
 * time, so callbacks get values from the item that is bound at that moment. The times selection
 * row builds an inner AsyncListDifferDelegationAdapter from timesDelegate and scrolls to the
 * selected date once the diffed list has been committed.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import bindings.DateItemBinding
import bindings.DetailedFlightBinding
import bindings.FlightCardBinding
import bindings.SectionHeaderBinding
import bindings.TimesListBinding
import coil.load
import coil.transform.CircleCropTransformation
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.StraightFlightTimes
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.CornerRadii
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.TabIconIds
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getRoundRectDrawable
import com.welvono.sdk.internal.ui.utils.getStrokeRoundRectDrawable
import com.welvono.sdk.internal.utils.DateFormatters
import decorations.TimesItemDecoration
import app.ui.items.FlightDirectionItem
import app.ui.items.FlightSegmentItem
import app.ui.items.FlightTimeItem
import app.ui.items.FlightTimeSelectionItem
import app.ui.items.TicketCardHeaderItem
import java.util.Objects

/**
 * Keeps no state of its own; each factory call returns a new delegate that captures the callbacks
 * passed to it.
 */
object FlightDelegates {

    /**
     * Delegate for TicketCardHeaderItem rows. onSecondaryFlag gets only user toggles of the
     * baggage switch. onPrimary fires on a baggage card tap when baggage is not included and there
     * is no price difference. onAction fires on a tap on the agent name.
     */
    fun flightCardDelegate(
        onSecondaryFlag: (Boolean) -> Unit,
        onPrimary: () -> Unit,
        onAction: () -> Unit,
    ): AdapterDelegate<List<Item>> =
        adapterDelegateViewBinding<TicketCardHeaderItem, Item, FlightCardBinding>(
            { inflater, parent -> inflateFlightCard(inflater, parent) }
        ) {
            // This block runs once per created view holder, so the listeners set here are not
            // added again when the holder is rebound.
            bindFlightCardListeners(onSecondaryFlag, onPrimary, onAction, this)
        }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    private fun inflateFlightCard(inflater: LayoutInflater, parent: ViewGroup) =
        FlightCardBinding.inflate(inflater, parent, false)

    /**
     * Sets every view from holder.item on each bind, because a recycled view still shows the
     * previous item's text, colors and visibility.
     */
    private fun bindFlightCard(
        holder: AdapterDelegateViewBindingViewHolder<TicketCardHeaderItem, FlightCardBinding>,
        it: List<Any>,
    ) {
        val binding = holder.binding
        val headerItem = holder.item

        binding.agentName.text = headerItem.agent.name
        binding.price.text = headerItem.price
        binding.priceDescription.text = headerItem.priceDescription
        binding.baggageIcon.setImageDrawable(
            ContextCompat.getDrawable(holder.context, headerItem.baggageIcon)
        )
        binding.baggageInfo.text = headerItem.baggageInfoText

        // Text and icon colors differ only when baggage is missing. With withBaggage true both use
        // ta_success. With false the text uses ta_onSurfacePrimary and the icon uses
        // ta_onSurfaceSecondary.
        val baggageColor = if (headerItem.withBaggage) {
            holder.context.getColorFromAttr(R.attr.ta_success)
        } else {
            holder.context.getColorFromAttr(R.attr.ta_onSurfacePrimary)
        }
        val iconColor = if (headerItem.withBaggage) {
            holder.context.getColorFromAttr(R.attr.ta_success)
        } else {
            holder.context.getColorFromAttr(R.attr.ta_onSurfaceSecondary)
        }

        binding.baggageInfo.setTextColor(baggageColor)
        binding.baggageIcon.imageTintList = ColorStateList.valueOf(iconColor)

        binding.baggageSwitchGroup.isVisible = headerItem.switchVisible
        binding.baggageInfoIcon.setImageResource(TabIconIds.Info.icon)
        // The price difference label is shown only when its text is non-empty, so an empty string
        // hides it rather than leaving a blank gap.
        binding.baggagePriceDiff.isVisible = headerItem.baggagePriceDiff.isNotEmpty()
        binding.baggagePriceDiff.text = headerItem.baggagePriceDiff
        binding.baggageSwitch.isChecked = headerItem.baggageSwitchChecked

        // Screenshot mode removes the chevron, uses the neutral text color and hides the switch
        // group and info icon, overriding the switch visibility set above.
        if (headerItem.forScreenShot) {
            binding.agentName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.agentName.setTextColor(holder.context.getColorFromAttr(R.attr.ta_onSurfacePrimary))

            binding.baggageSwitchGroup.isVisible = false
            binding.baggageInfoIcon.isVisible = false
        } else {
            // In right-to-left layouts the chevron goes in the left compound slot so it still
            // trails the agent name in reading order.
            val priceIcon = AppCompatResources.getDrawable(holder.context, TabIconIds.Chevron.icon)
            if (DeviceUtils.isRightToLeft(holder.context)) {
                binding.agentName.setCompoundDrawablesWithIntrinsicBounds(priceIcon, null, null, null)
            } else {
                binding.agentName.setCompoundDrawablesWithIntrinsicBounds(null, null, priceIcon, null)
            }
            binding.agentName.setTextColor(holder.context.getColorFromAttr(R.attr.ta_primary))

            binding.baggageSwitchGroup.isVisible = headerItem.switchVisible
            // The info icon appears under the same condition that makes a baggage card tap call
            // onPrimary. Example: withBaggage false and baggagePriceDiff "" gives a visible icon,
            // while any non-empty diff hides it.
            binding.baggageInfoIcon.isVisible = !headerItem.withBaggage && headerItem.baggagePriceDiff.isEmpty()
        }
    }

    /**
     * Runs once per holder. It sets listeners and the fixed card background, then registers the
     * bind block that guards the switch.
     */
    private fun bindFlightCardListeners(
        onSecondaryFlag: (Boolean) -> Unit,
        onPrimary: () -> Unit,
        onAction: () -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<TicketCardHeaderItem, FlightCardBinding>,
    ) {
        val binding = holder.binding

        // This listener stays attached across binds. It ignores changes made while bindFlightCard
        // sets baggageSwitch.isChecked, so only user toggles reach onSecondaryFlag.
        var isBinding = false
        binding.baggageSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) onSecondaryFlag(isChecked)
        }
        // holder.item is read at tap time so the check uses the currently bound item. An included
        // baggage or a non-empty price diff makes the tap a no-op.
        binding.baggageCard.setOnClickListener {
            val headerItem = holder.item
            if (headerItem.withBaggage || headerItem.baggagePriceDiff.isNotEmpty()) {
                // do nothing
            } else {
                onPrimary()
            }
        }
        binding.agentName.setOnClickListener { onAction() }

        // The background does not depend on the item, so it is built once here rather than on
        // every bind. Four Default radii give a fully rounded card.
        binding.baggageCard.background = getRoundRectDrawable(
            CornerRadii.Default.value,
            CornerRadii.Default.value,
            CornerRadii.Default.value,
            CornerRadii.Default.value,
            holder.context.getColorFromAttr(R.attr.ta_modalCard),
        )

        // isBinding is a local captured by both this block and the switch listener, so each view
        // holder has its own flag. It is true only while bindFlightCard runs.
        holder.bind {
            isBinding = true
            bindFlightCard(holder, it)
            isBinding = false
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the item view itself.
     */
    private fun inflateSectionHeader(inflater: LayoutInflater, parent: ViewGroup) =
        SectionHeaderBinding.inflate(inflater, parent, false)

    private fun bindSectionHeaderListeners(
        holder: AdapterDelegateViewBindingViewHolder<FlightDirectionItem, SectionHeaderBinding>,
    ) {
        // No listeners are needed; the bind block only fills title and subtitle.
        holder.bind { bindSectionHeader(holder, it) }
    }

    /**
     * The subtitle is hidden when directionId is empty. Example: "" hides it, while any other
     * value is shown as the subtitle text.
     */
    private fun bindSectionHeader(
        holder: AdapterDelegateViewBindingViewHolder<FlightDirectionItem, SectionHeaderBinding>,
        it: List<Any>,
    ) {
        val binding = holder.binding
        val directionItem = holder.item

        binding.title.text = directionItem.directionLabel
        if (directionItem.directionId.isNotEmpty()) {
            binding.subtitle.isVisible = true
            binding.subtitle.text = directionItem.directionId
        } else {
            binding.subtitle.isVisible = false
        }
    }

    /**
     * Delegate for FlightSegmentItem rows. onPrimary handles header taps. The others map to the
     * info icons: onSecondary to warning, onFirstName to remark, onNameClick to alert,
     * onNamesSelected to hint, onSecondName to notice.
     */
    fun detailedFlightDelegate(
        onPrimary: () -> Unit,
        onSecondary: (String) -> Unit,
        onFirstName: () -> Unit,
        onNameClick: (String) -> Unit,
        onNamesSelected: (String, String) -> Unit,
        onSecondName: (String) -> Unit,
    ): AdapterDelegate<List<Item>> =
        adapterDelegateViewBinding<FlightSegmentItem, Item, DetailedFlightBinding>(
            { inflater, parent -> inflateDetailedFlight(inflater, parent) }
        ) {
            bindDetailedFlightListeners(
                onPrimary, onSecondary, onFirstName, onNameClick, onNamesSelected, onSecondName, this
            )
        }

    private fun inflateDetailedFlight(inflater: LayoutInflater, parent: ViewGroup) =
        DetailedFlightBinding.inflate(inflater, parent, false)

    /**
     * Fully redraws a segment on each bind, including explicit hides, so rows shown for one
     * segment never linger on a recycled view.
     */
    private fun bindDetailedFlight(
        holder: AdapterDelegateViewBindingViewHolder<FlightSegmentItem, DetailedFlightBinding>,
        it: List<Any>,
    ) {
        val binding = holder.binding
        val flightSegmentItem = holder.item

        binding.header.background = getRoundRectDrawable(
            CornerRadii.Default.value,
            CornerRadii.Default.value,
            CornerRadii.Default.value,
            CornerRadii.Default.value,
            holder.context.getColorFromAttr(R.attr.ta_surfaceTint),
        )

        binding.departureIcon.setImageResource(TabIconIds.Departure.icon)
        binding.arrivalIcon.setImageResource(TabIconIds.Arrival.icon)

        binding.title.text = flightSegmentItem.title
        binding.subtitle.text = flightSegmentItem.subtitle

        // Coil loads the logo with a circle crop and shows the placeholder drawable while loading
        // and when the load fails.
        binding.airlineLogo.load(flightSegmentItem.airlineLogoUrl) {
            transformations(CircleCropTransformation())
            error(R.drawable.ta_img_airline_placeholder)
            placeholder(R.drawable.ta_img_airline_placeholder)
        }

        binding.departureTime.text = flightSegmentItem.departureTime
        binding.departureDate.text = flightSegmentItem.departureDate

        binding.departureAirport.text = flightSegmentItem.departureAirport

        binding.departureCity.text = flightSegmentItem.departureCity
        binding.arrivalTime.text = flightSegmentItem.arrivalTime
        binding.arrivalDate.text = flightSegmentItem.arrivalDate

        binding.arrivalAirport.text = flightSegmentItem.arrivalAirport
        binding.arrivalCity.text = flightSegmentItem.arrivalCity

        // A null transferTexts hides the whole transfer block. A summary hides all five note rows.
        // Otherwise each note row is shown only if its own text is non-null and non-empty.
        if (flightSegmentItem.transferTexts != null) {
            binding.transferContainer.isVisible = true

            if (flightSegmentItem.transferTexts?.isSummary == true) {
                binding.summaryRow.isVisible = true
                binding.summaryText.text = flightSegmentItem.transferTexts?.summary
                binding.noticeRow.isVisible = false
                binding.warningRow.isVisible = false
                binding.hintRow.isVisible = false
                binding.alertRow.isVisible = false
                binding.remarkRow.isVisible = false
            } else {
                binding.summaryRow.isVisible = false

                // Example: notice "" hides the row. A non-empty notice with infoIconsHidden false
                // shows both the row and its info icon.
                if (flightSegmentItem.transferTexts?.notice.isNullOrEmpty()) {
                    binding.noticeRow.isVisible = false
                } else {
                    binding.noticeRow.isVisible = true
                    binding.noticeText.text = flightSegmentItem.transferTexts?.notice
                    binding.noticeInfo.isVisible = !flightSegmentItem.infoIconsHidden
                }

                if (flightSegmentItem.transferTexts?.warning.isNullOrEmpty()) {
                    binding.warningRow.isVisible = false
                } else {
                    binding.warningRow.isVisible = true
                    binding.warningText.text = flightSegmentItem.transferTexts?.warning
                    binding.warningInfo.isVisible = !flightSegmentItem.infoIconsHidden
                }

                if (flightSegmentItem.transferTexts?.hint.isNullOrEmpty()) {
                    binding.hintRow.isVisible = false
                } else {
                    binding.hintRow.isVisible = true
                    binding.hintText.text = flightSegmentItem.transferTexts?.hint
                    binding.hintInfo.isVisible = !flightSegmentItem.infoIconsHidden
                }

                if (flightSegmentItem.transferTexts?.alert.isNullOrEmpty()) {
                    binding.alertRow.isVisible = false
                } else {
                    binding.alertRow.isVisible = true
                    binding.alertText.text = flightSegmentItem.transferTexts?.alert
                    binding.alertInfo.isVisible = !flightSegmentItem.infoIconsHidden
                }

                if (flightSegmentItem.transferTexts?.remark.isNullOrEmpty()) {
                    binding.remarkRow.isVisible = false
                } else {
                    binding.remarkRow.isVisible = true
                    binding.remarkText.text = flightSegmentItem.transferTexts?.remark
                    binding.remarkInfo.isVisible = !flightSegmentItem.infoIconsHidden
                }
            }

            // The transfer title is set in both summary and detailed modes.
            binding.transferTitle.text = flightSegmentItem.transferTexts?.transferTitle
        } else {
            // Every row is hidden explicitly, not just the container, so a recycled view from a
            // segment with transfers shows no stale rows.
            binding.transferContainer.isVisible = false
            binding.summaryRow.isVisible = false
            binding.noticeRow.isVisible = false
            binding.warningRow.isVisible = false
            binding.hintRow.isVisible = false
            binding.alertRow.isVisible = false
            binding.remarkRow.isVisible = false
        }

        // Only the outer corners of the first and last segment are rounded.
        when {
            // First of several segments: only the two leading positional radii are passed, leaving
            // the bottom corners square so the next segment joins flush.
            flightSegmentItem.isFirst && !flightSegmentItem.isLast -> {
                binding.root.background = getRoundRectDrawable(
                    CornerRadii.Default.value,
                    CornerRadii.Default.value,
                    color = holder.context.getColorFromAttr(R.attr.ta_modalCard)
                )
            }

            // Middle segments get no radii, so adjacent segments read as one continuous card.
            !flightSegmentItem.isFirst && !flightSegmentItem.isLast -> {
                binding.root.background = getRoundRectDrawable(
                    color = holder.context.getColorFromAttr(R.attr.ta_modalCard)
                )
            }

            // Last of several segments: only the named bottom corners are rounded.
            !flightSegmentItem.isFirst && flightSegmentItem.isLast -> {
                binding.root.background = getRoundRectDrawable(
                    bottomLeft = CornerRadii.Default.value,
                    bottomRight = CornerRadii.Default.value,
                    color = holder.context.getColorFromAttr(R.attr.ta_modalCard)
                )
            }

            // A single segment is both first and last, so all four corners are rounded. The four
            // branches cover every isFirst/isLast combination.
            flightSegmentItem.isFirst && flightSegmentItem.isLast -> {
                binding.root.background = getRoundRectDrawable(
                    CornerRadii.Default.value,
                    CornerRadii.Default.value,
                    CornerRadii.Default.value,
                    CornerRadii.Default.value,
                    holder.context.getColorFromAttr(R.attr.ta_modalCard)
                )
            }
        }
        // No divider is drawn below the last segment.
        binding.divider.isGone = flightSegmentItem.isLast

        binding.noticeInfo.setImageResource(TabIconIds.Info.icon)
        binding.warningInfo.setImageResource(TabIconIds.Info.icon)
        binding.hintInfo.setImageResource(TabIconIds.Info.icon)
        binding.alertInfo.setImageResource(TabIconIds.Info.icon)
        binding.remarkInfo.setImageResource(TabIconIds.Info.icon)
    }

    /**
     * Listeners are attached once per holder and read holder.item at click time. A missing
     * transferTexts makes the code or title passed to the callback an empty string.
     */
    private fun bindDetailedFlightListeners(
        onPrimary: () -> Unit,
        onSecondary: (String) -> Unit,
        onFirstName: () -> Unit,
        onNameClick: (String) -> Unit,
        onNamesSelected: (String, String) -> Unit,
        onSecondName: (String) -> Unit,
        holder: AdapterDelegateViewBindingViewHolder<FlightSegmentItem, DetailedFlightBinding>,
    ) {
        val binding = holder.binding

        binding.header.setOnClickListener { onPrimary() }

        binding.warningInfo.setOnClickListener {
            val flightSegmentItem = holder.item
            onSecondary(flightSegmentItem.transferTexts?.transferCode ?: "")
        }
        binding.remarkInfo.setOnClickListener { onFirstName() }
        binding.alertInfo.setOnClickListener {
            val flightSegmentItem = holder.item
            onNameClick(flightSegmentItem.transferTexts?.transferCode ?: "")
        }
        binding.hintInfo.setOnClickListener {
            val flightSegmentItem = holder.item
            // The hint icon is the only one that passes both the transfer code and the transfer
            // title.
            onNamesSelected(
                flightSegmentItem.transferTexts?.transferCode ?: "",
                flightSegmentItem.transferTexts?.transferTitle ?: ""
            )
        }
        binding.noticeInfo.setOnClickListener {
            val flightSegmentItem = holder.item
            onSecondName(flightSegmentItem.transferTexts?.transferCode ?: "")
        }

        holder.bind { bindDetailedFlight(holder, it) }
    }

    /**
     * Uses the layout-id DSL rather than the view binding DSL, so the row's TimesListBinding is
     * bound onto itemView by hand.
     */
    fun straightTimesDelegate(
        onTimes: (StraightFlightTimes) -> Unit,
    ): AdapterDelegate<List<Item>> =
        adapterDelegate<FlightTimeSelectionItem, Item>(FlightTimeSelectionItem.layoutId) {
            bindTimesListItem(onTimes, this)
        }

    private fun bindTimesListItem(
        onTimes: (StraightFlightTimes) -> Unit,
        holder: AdapterDelegateViewHolder<FlightTimeSelectionItem>,
    ) {
        // Binding and decoration are created once per holder. addItemDecoration appends to the
        // list's decorations, so doing this in the bind block would stack a new decoration on
        // every rebind.
        val binding = TimesListBinding.bind(holder.itemView)
        binding.timesList.addItemDecoration(TimesItemDecoration(Objects.requireNonNull(binding.root.context)))

        holder.bind { bindTimesList(binding, holder, onTimes, it) }
    }

    /**
     * Delegate for a single date chip inside the nested times list. Taps pass the chip's
     * StraightFlightTimes to onTimes.
     */
    fun timesDelegate(
        onTimes: (StraightFlightTimes) -> Unit,
    ): AdapterDelegate<List<Item>> =
        adapterDelegate<FlightTimeItem, Item>(FlightTimeItem.layoutId) {
            bindDateItem(onTimes, this)
        }

    private fun bindDateItem(
        onTimes: (StraightFlightTimes) -> Unit,
        holder: AdapterDelegateViewHolder<FlightTimeItem>,
    ) {
        // The binding is created once per holder and reused by each bind.
        val binding = DateItemBinding.bind(holder.itemView)

        holder.bind { bindDateCard(binding, holder, onTimes, it) }
    }

    /**
     * Styles a chip by state. A selected chip gets a 2dp primary stroke, primary text and the
     * selected label in place of the price. An unselected chip gets a filled card, and its price
     * color follows the rules below.
     */
    private fun bindDateCard(
        binding: DateItemBinding,
        holder: AdapterDelegateViewHolder<FlightTimeItem>,
        onTimes: (StraightFlightTimes) -> Unit,
        list: List<Any>,
    ) {
        val item = holder.item

        binding.date.text = item.flightTimes.date.format(DateFormatters.dateFormatter(holder.context))
        if (item.flightTimes.selected) {
            binding.root.background = getStrokeRoundRectDrawable(
                CornerRadii.Default.value,
                CornerRadii.Default.value,
                CornerRadii.Default.value,
                CornerRadii.Default.value,
                holder.context.getColorFromAttr(R.attr.ta_primary),
                binding.root.context.getColorFromAttr(R.attr.ta_surfaceTint),
                2.dp
            )

            binding.date.setTextColor(binding.root.context.getColorFromAttr(R.attr.ta_primary))
            binding.price.setTextColor(binding.root.context.getColorFromAttr(R.attr.ta_primary))

            binding.price.text = binding.root.context.getString(R.string.ta_ticket_card_selected)
        } else {
            binding.root.background = getRoundRectDrawable(
                CornerRadii.Default.value,
                CornerRadii.Default.value,
                CornerRadii.Default.value,
                CornerRadii.Default.value,
                holder.context.getColorFromAttr(R.attr.ta_modalCard)
            )

            binding.date.setTextColor(binding.root.context.getColorFromAttr(R.attr.ta_onSurfacePrimary))

            // Price color rules: unavailable gives ta_onSurfaceSecondary. A price with a digit
            // gives ta_error if it contains "+", otherwise ta_success. A price with no digit falls
            // back to ta_onSurfaceSecondary. Example: "+1 200" is error, "900" is success, and "—"
            // is secondary.
            val color = when {
                !item.flightTimes.isAvailable -> binding.root.context.getColorFromAttr(
                    R.attr.ta_onSurfaceSecondary
                )

                item.flightTimes.price.any { it.isDigit() } -> {
                    if (item.flightTimes.price.contains("+")) {
                        binding.root.context.getColorFromAttr(R.attr.ta_error)
                    } else {
                        binding.root.context.getColorFromAttr(R.attr.ta_success)
                    }
                }

                else -> binding.root.context.getColorFromAttr(R.attr.ta_onSurfaceSecondary)
            }

            binding.price.setTextColor(color)
            // An unavailable date shows the not-available string whatever its price text is.
            binding.price.text = if (item.flightTimes.isAvailable) {
                item.flightTimes.price
            } else {
                binding.root.context.getString(R.string.ta_ticket_card_not_available)
            }
        }

        // Set on every bind, replacing the previous listener. It reads holder.item at tap time.
        binding.root.setOnClickListener { onTimes(holder.item.flightTimes) }
    }

    /**
     * Section header delegate for FlightDirectionItem rows; it takes no callbacks.
     */
    fun headerDelegate(): AdapterDelegate<List<Item>> {
        return adapterDelegateViewBinding<FlightDirectionItem, Item, SectionHeaderBinding>(
            { inflater, parent -> inflateSectionHeader(inflater, parent) }
        ) {
            bindSectionHeaderListeners(this)
        }
    }

    /**
     * Each call makes a new adapter diffed by CommonDiffutilCallback. Its only delegate is
     * timesDelegate keyed by FlightTimeItem.layoutId, so the list it receives must hold only
     * FlightTimeItem entries.
     */
    private fun buildAdapter(
        onTimes: (StraightFlightTimes) -> Unit,
    ) = AsyncListDifferDelegationAdapter<Item>(
        CommonDiffutilCallback,
        AdapterDelegatesManager<List<Item>>()
            .addDelegate(FlightTimeItem.layoutId, timesDelegate { onTimes(it) })
    )

    // Scrolls to the selected date once the list has been laid out.
    private fun scrollToSelected(binding: TimesListBinding, items: List<Item>) {
        // A list that is not laid out yet, or has a layout pending, may not scroll correctly. In
        // that case the scroll is deferred to the next layout pass.
        if (!binding.timesList.isLaidOut || binding.timesList.isLayoutRequested) {
            binding.timesList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call, so the scroll happens once per registration and
                    // the listener does not pile up across binds.
                    v.removeOnLayoutChangeListener(this)

                    // The cast relies on every element being a FlightTimeItem, as produced by
                    // bindTimesList.
                    val index = items.indexOfFirst { (it as FlightTimeItem).flightTimes.selected }
                    binding.timesList.smoothScrollToPosition(index)
                }
            })
        } else {
            val index = items.indexOfFirst { (it as FlightTimeItem).flightTimes.selected }
            binding.timesList.smoothScrollToPosition(index)
        }
    }

    /**
     * Fills the nested list from holder.item.flightTimesList and scrolls to the selected date.
     */
    private fun bindTimesList(
        binding: TimesListBinding,
        holder: AdapterDelegateViewHolder<FlightTimeSelectionItem>,
        onTimes: (StraightFlightTimes) -> Unit,
        it: List<Any>,
    ) {
        // The lazy value is local to this call, so each bind builds a fresh adapter. Its first
        // access is the assignment to timesList just below.
        val timesAdapter by lazy(LazyThreadSafetyMode.NONE) { buildAdapter(onTimes) }

        binding.timesList.adapter = timesAdapter

        // Each StraightFlightTimes is wrapped in a FlightTimeItem so the inner adapter's only
        // delegate can render it.
        val list: List<Item> = holder.item
            .flightTimesList
            .map { FlightTimeItem(it) }

        // With an empty list setItems is skipped, and the freshly assigned adapter stays empty.
        if (list.isNotEmpty()) {
            // The commit callback runs after the differ has applied the list, so the selected
            // position exists before scrollToSelected looks it up.
            timesAdapter.setItems(list) { scrollToSelected(binding, list) }
        }
    }
}
