/*
 * Builds RecyclerView adapter delegates for a list of Item rows, each pairing a type matcher, an
 * inflater object and a bind function. The bind functions run once per created view holder, so
 * backgrounds and click listeners set outside holder.bind last for the holder's life. Code inside
 * holder.bind reruns whenever a recycled holder gets a new item. Price rows fill horizontal scroll
 * views with one time view per departure or return time. A scroll listener then uses the two
 * edge-visibility helpers to toggle fade overlays at each end, and clicks are forwarded to the
 * callbacks passed to the factory functions.
 */
package com.welvono.sdk.flights.ui.items.delegates

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.load
import coil.transform.CircleCropTransformation
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.CornerRadii
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getRoundRectDrawable
import com.welvono.sdk.internal.ui.utils.isRightToLeft
import com.welvono.sdk.internal.ui.views.StraightFlightTimeView
import app.ui.binding.ModalCardBinding
import app.ui.binding.PriceFlightBinding
import app.ui.binding.ShowMoreBinding
import app.ui.binding.SingleFlightBinding
import app.ui.binding.StraightFlightLastItemBinding
import app.ui.items.FlightsDividerItem
import app.ui.items.ModalCardItem
import app.ui.items.PriceFlightItem
import app.ui.items.ShowMoreItem
import app.ui.items.StraightFlightCheapestItem as SingleFlightItem

/**
 * Divider delegate: inflates StraightFlightLastItemBinding for FlightsDividerItem rows, rounds
 * only the card's bottom corners and takes no callback.
 */
fun createStraightFlightDelegate(): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<FlightsDividerItem, Item, StraightFlightLastItemBinding>(
        ::inflateDividerBinding,
        StraightFlightMatcher,
        StraightFlightInflater,
        ::bindDividerItem
    )
}

/**
 * The callback is only invoked on click. The button label changes only when the adapter rebinds
 * the row with a ShowMoreItem whose isExpanded value has changed.
 */
fun createShowMoreDelegate(onShowMoreClick: () -> Unit): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<ShowMoreItem, Item, ShowMoreBinding>(
        ::inflateShowMoreBinding,
        ShowMoreMatcher,
        ShowMoreInflater
    ) {
        bindShowMoreItem(this, onShowMoreClick)
    }
}

/**
 * onPriceClick receives the flight id, a flag that every call site in this file passes as true,
 * the price string shown on the row and the flight's price field.
 */
fun createPriceDelegate(
    onPriceClick: (String, Boolean, String, String) -> Unit
): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<PriceFlightItem, Item, PriceFlightBinding>(
        ::inflatePriceBinding,
        PriceFlightMatcher,
        PriceFlightInflater
    ) {
        bindPriceItem(this, onPriceClick)
    }
}

/**
 * ModalCardItem rows get a background with only the top corners rounded and show no per-item data.
 */
fun createModalCardDelegate(): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<ModalCardItem, Item, ModalCardBinding>(
        ::inflateModalCardBinding,
        ModalCardMatcher,
        ModalCardInflater,
        ::bindModalCard
    )
}

/**
 * onFlightClick receives the id of the item bound when the row is tapped, because the listener
 * reads holder.item at click time.
 */
fun createSingleFlightDelegate(
    onFlightClick: (String) -> Unit
): AdapterDelegate<List<Item>> {
    return adapterDelegateViewBinding<SingleFlightItem, Item, SingleFlightBinding>(
        ::inflateSingleFlightBinding,
        SingleFlightMatcher,
        SingleFlightInflater
    ) {
        bindSingleFlightItem(this, onFlightClick)
    }
}

// True when the start edge of the view lies inside the visible part of the scroll view.
private fun isScrolledBeforeView(
    scrollView: HorizontalScrollView,
    view: View,
): Boolean {
    // getDrawingRect gives the visible region in the scroll view's scrolled coordinates, so its
    // left and right move with the scroll offset.
    val scrollViewBounds = Rect()
    scrollView.getDrawingRect(scrollViewBounds)
    // In right-to-left layouts the start edge of the view is its right side, x plus width.
    val viewLeft = view.run {
        if (view.context.isRightToLeft()) {
            x + width
        } else {
            x
        }
    }
    val scrollViewLeft = view.context.run {
       if (isRightToLeft()) {
           scrollViewBounds.right
       } else {
           scrollViewBounds.left
       }
    }
    // Example, left to right: a visible rect of 40..340 and a view at x 0 gives 40 <= 0, which is
    // false, so the start has been scrolled away. At scroll 0 the result is true.
    val isScrolledBeforeDurationView = view.context.run {
        if (isRightToLeft()) {
            scrollViewLeft >= viewLeft
        } else {
            scrollViewLeft <= viewLeft
        }
    }
    return isScrolledBeforeDurationView
}

private fun updateShowMoreText(
    holder: AdapterDelegateViewBindingViewHolder<ShowMoreItem, ShowMoreBinding>,
    list: List<Any>,
) {
    // The text depends only on the item's isExpanded flag, and the payload list is ignored.
    holder.binding.showMoreButton.text = if (holder.item.isExpanded) {
        holder.context.getString(R.string.ta_search_result_straight_flight_show_less)
    } else {
        holder.context.getString(R.string.ta_search_result_straight_flight_show_more)
    }
}

// True when the end edge of the view lies inside the visible part of the scroll view.
private fun isScrolledPastView(
    scrollView: HorizontalScrollView,
    view: View,
): Boolean {
    val scrollViewBounds = Rect()
    scrollView.getDrawingRect(scrollViewBounds)
    // In right-to-left layouts the expression reduces to x, the view's left side, which is its end
    // edge there.
    val viewRight = view.run {
        if (view.context.isRightToLeft()) {
            (x - width) + width
        } else {
            x + width
        }
    }
    val scrollViewRight = view.context.run {
        if (isRightToLeft()) {
            scrollViewBounds.left
        } else {
            scrollViewBounds.right
        }
    }
    // Example, left to right: a visible rect of 0..300 and a view spanning 250..320 gives 300 >=
    // 320, which is false, so the end is still hidden and an end fade is needed.
    val isScrolledPastView = view.context.run {
        if (isRightToLeft()) {
            scrollViewRight <= viewRight
        } else {
            scrollViewRight >= viewRight
        }
    }
    return isScrolledPastView
}

// Shows the edge fades of the outbound times depending on which end is scrolled into view.
private fun syncOutboundScroll(
    binding: PriceFlightBinding,
    firstTimeView: View,
    lastTimeView: View,
    scrollView: View,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int
) {
    // At the start only the end fade shows, at the end only the start fade shows, and in between
    // both show. When both the first and last times are visible, no branch matches and the fades
    // keep their previous visibility. The scroll position arguments are not read; the checks use
    // the views' current positions.
    when {
        isScrolledBeforeView(binding.outboundScroll, firstTimeView) &&
                !isScrolledPastView(binding.outboundScroll, lastTimeView) -> {
            binding.outboundStartFade.isVisible = false
            binding.outboundEndFade.isVisible = true
        }

        !isScrolledBeforeView(binding.outboundScroll, firstTimeView) &&
                isScrolledPastView(binding.outboundScroll, lastTimeView) -> {
            binding.outboundStartFade.isVisible = true
            binding.outboundEndFade.isVisible = false
        }

        !isScrolledBeforeView(binding.outboundScroll, firstTimeView) &&
                !isScrolledPastView(binding.outboundScroll, lastTimeView) -> {
            binding.outboundStartFade.isVisible = true
            binding.outboundEndFade.isVisible = true
        }
    }
}

// Shows the edge fades of the return times depending on which end is scrolled into view.
private fun syncReturnScroll(
    binding: PriceFlightBinding,
    firstTimeView: View,
    lastTimeView: View,
    scrollView: View,
    scrollX: Int,
    scrollY: Int,
    oldScrollX: Int,
    oldScrollY: Int
) {
    // Applies the same three-state logic as the outbound row to the return scroll view and its
    // fades.
    when {
        isScrolledBeforeView(binding.returnScroll, firstTimeView) &&
                !isScrolledPastView(binding.returnScroll, lastTimeView) -> {
            binding.returnStartFade.isVisible = false
            binding.returnEndFade.isVisible = true
        }

        !isScrolledBeforeView(binding.returnScroll, firstTimeView) &&
                isScrolledPastView(binding.returnScroll, lastTimeView) -> {
            binding.returnStartFade.isVisible = true
            binding.returnEndFade.isVisible = false
        }

        !isScrolledBeforeView(binding.returnScroll, firstTimeView) &&
                !isScrolledPastView(binding.returnScroll, lastTimeView) -> {
            binding.returnStartFade.isVisible = true
            binding.returnEndFade.isVisible = true
        }
    }
}

/**
 * Each inflate passes attachToParent as false because RecyclerView attaches the row view itself.
 */
private fun inflateShowMoreBinding(inflater: LayoutInflater, parent: ViewGroup) =
    ShowMoreBinding.inflate(inflater, parent, false)

private fun inflatePriceBinding(inflater: LayoutInflater, parent: ViewGroup) =
    PriceFlightBinding.inflate(inflater, parent, false)

private fun inflateModalCardBinding(inflater: LayoutInflater, parent: ViewGroup) =
    ModalCardBinding.inflate(inflater, parent, false)

private fun inflateDividerBinding(inflater: LayoutInflater, parent: ViewGroup) =
    StraightFlightLastItemBinding.inflate(inflater, parent, false)

private fun inflateSingleFlightBinding(inflater: LayoutInflater, parent: ViewGroup) =
    SingleFlightBinding.inflate(inflater, parent, false)

private fun bindModalCard(holder: AdapterDelegateViewBindingViewHolder<ModalCardItem, ModalCardBinding>) {
    // Only the top corners are rounded here. The divider and show-more rows round only their
    // bottom corners, with the same radius and color attribute.
    val cornerRadius = CornerRadii.Card
    holder.binding.root.background = getRoundRectDrawable(
        topLeft = cornerRadius.value,
        topRight = cornerRadius.value,
        color = holder.context.getColorFromAttr(R.attr.ta_modalCard)
    )
    // Registers an empty bind block, so the row shows no item data.
    holder.bind { }
}

private fun bindDividerItem(
    holder: AdapterDelegateViewBindingViewHolder<FlightsDividerItem, StraightFlightLastItemBinding>
) {
    val cornerRadius = CornerRadii.Card
    holder.binding.card.background = getRoundRectDrawable(
        bottomLeft = cornerRadius.value,
        bottomRight = cornerRadius.value,
        color = holder.context.getColorFromAttr(R.attr.ta_modalCard)
    )
    holder.bind { }
}

private fun bindShowMoreItem(
    holder: AdapterDelegateViewBindingViewHolder<ShowMoreItem, ShowMoreBinding>,
    onShowMoreClick: () -> Unit
) {
    val cornerRadius = CornerRadii.Card
    holder.binding.card.background = getRoundRectDrawable(
        bottomLeft = cornerRadius.value,
        bottomRight = cornerRadius.value,
        color = holder.context.getColorFromAttr(R.attr.ta_modalCard)
    )
    // Set once per holder. The callback takes no arguments, so it does not say which item was
    // tapped.
    holder.binding.showMoreButton.setOnClickListener { onShowMoreClick() }
    // Reruns on each bind so a recycled holder shows the label for its current item.
    holder.bind { updateShowMoreText(holder, it) }
}

private fun bindSingleFlightItem(
    holder: AdapterDelegateViewBindingViewHolder<SingleFlightItem, SingleFlightBinding>,
    onFlightClick: (String) -> Unit
) {
    // Set once per holder, but it reads holder.item on click, so it reports the id of whichever
    // item is bound at that moment.
    holder.binding.root.setOnClickListener { onFlightClick(holder.item.id) }
    holder.bind { bindSingleFlightDetails(holder, it) }
}

private fun bindSingleFlightDetails(
    holder: AdapterDelegateViewBindingViewHolder<SingleFlightItem, SingleFlightBinding>,
    list: List<Any>,
) {
    val binding = holder.binding
    val item = holder.item
    // showPricePerPerson picks which of the item's two price strings is shown.
    binding.priceLabel.text = if (item.showPricePerPerson) item.pricePerPerson else item.price

    // One icon shows one logo, two show both logos, and more than two show the first logo plus a
    // count of the rest; for example, 4 icons give +3. With no icons no branch runs, so the logo
    // views keep whatever visibility a previous bind left on this recycled holder.
    val iconCount = item.icons.size
    if (iconCount == 1) {
        binding.firstAirlineLogo.isVisible = true
        binding.secondAirlineLogo.isVisible = false
        binding.extraAirlinesCount.isVisible = false
        binding.firstAirlineLogo.load(item.icons[0]) {
            transformations(CircleCropTransformation())
        }
    } else if (iconCount == 2) {
        binding.firstAirlineLogo.isVisible = true
        binding.firstAirlineLogo.load(item.icons[0]) {
            transformations(CircleCropTransformation())
        }
        binding.secondAirlineLogo.isVisible = true
        binding.secondAirlineLogo.load(item.icons[1]) {
            transformations(CircleCropTransformation())
        }
        binding.extraAirlinesCount.isVisible = false
    } else if (iconCount > 2) {
        binding.firstAirlineLogo.isVisible = true
        binding.firstAirlineLogo.load(item.icons[0]) {
            transformations(CircleCropTransformation())
        }
        binding.secondAirlineLogo.isVisible = false
        binding.extraAirlinesCount.isVisible = true
        binding.extraAirlinesCount.text = "+" + (item.icons.size - 1)
    }

    // Example: carriers A and B build "A, B, ", which becomes "A, B". An empty list stays empty,
    // since dropLast on a shorter string returns an empty one.
    var carriersText = ""
    for (carrier in item.carriers) {
        carriersText = carriersText + carrier + ", "
    }
    // Drops the trailing ", " separator.
    binding.carriersLabel.text = carriersText.dropLast(2)
    binding.departDateLabel.text = item.departDate
}

private fun bindPriceItem(
    holder: AdapterDelegateViewBindingViewHolder<PriceFlightItem, PriceFlightBinding>,
    onPriceClick: (String, Boolean, String, String) -> Unit
) {
    // Everything in this block reruns per bind. That includes the three click listeners, which are
    // replaced each time and capture this bind's shownPrice.
    holder.bind {
        val shownPrice = if (holder.item.flight.showPricePerPerson) {
            holder.item.flight.pricePerPerson
        } else {
            holder.item.flight.price
        }
        holder.binding.root.setOnClickListener {
            onPriceClick(holder.item.flight.id, true, shownPrice, holder.item.flight.price)
        }
        holder.binding.outboundTimes.setOnClickListener {
            onPriceClick(holder.item.flight.id, true, shownPrice, holder.item.flight.price)
        }
        holder.binding.returnTimes.setOnClickListener {
            onPriceClick(holder.item.flight.id, true, shownPrice, holder.item.flight.price)
        }

        val binding = holder.binding
        val flight = holder.item.flight
        binding.priceLabel.text = shownPrice

        // Uses the same icon rules as the single-flight row, but each load shows the placeholder
        // drawable while loading and on error.
        val iconCount = flight.icons.size
        if (iconCount == 1) {
            binding.firstAirlineLogo.isVisible = true
            binding.secondAirlineLogo.isVisible = false
            binding.extraAirlinesCount.isVisible = false
            binding.firstAirlineLogo.load(flight.icons[0]) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ta_img_airline_placeholder)
                error(R.drawable.ta_img_airline_placeholder)
            }
        } else if (iconCount == 2) {
            binding.firstAirlineLogo.isVisible = true
            binding.firstAirlineLogo.load(flight.icons[0]) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ta_img_airline_placeholder)
                error(R.drawable.ta_img_airline_placeholder)
            }
            binding.secondAirlineLogo.isVisible = true
            binding.secondAirlineLogo.load(flight.icons[1]) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ta_img_airline_placeholder)
                error(R.drawable.ta_img_airline_placeholder)
            }
            binding.extraAirlinesCount.isVisible = false
        } else if (iconCount > 2) {
            binding.firstAirlineLogo.isVisible = true
            binding.firstAirlineLogo.load(flight.icons[0]) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ta_img_airline_placeholder)
                error(R.drawable.ta_img_airline_placeholder)
            }
            binding.secondAirlineLogo.isVisible = false
            binding.extraAirlinesCount.isVisible = true
            binding.extraAirlinesCount.text = "+" + (flight.icons.size - 1)
        }

        var carriersText = ""
        for (carrier in flight.carriers) {
            carriersText = carriersText + carrier + ", "
        }
        // Drops the trailing ", " separator.
        binding.carriersLabel.text = carriersText.dropLast(2)
        binding.departDateLabel.text = flight.departDate

        // Clearing first matters because the holder is recycled; without it, time views from the
        // previously bound flight would remain.
        binding.outboundTimes.removeAllViews()
        for (time in flight.departTime) {
            val timeView = StraightFlightTimeView(holder.context)
            timeView.setTime(time)
            binding.outboundTimes.addView(timeView)
        }
        // In right-to-left layouts the two gradient drawables swap between the fades, since the
        // start edge is then on the right.
        if (holder.context.isRightToLeft()) {
            binding.outboundStartFade.background =
                ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flights_gradient)
            binding.outboundEndFade.background =
                ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flight_gradient_start)
        } else {
            binding.outboundStartFade.background =
                ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flight_gradient_start)
            binding.outboundEndFade.background =
                ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flights_gradient)
        }
        // The scroll listener below captures these two views, so it checks the times added in this
        // bind.
        val firstDepartTime = binding.outboundTimes.getChildAt(0)
        val lastDepartTime = binding.outboundTimes.getChildAt(binding.outboundTimes.childCount - 1)
        val outboundBounds = Rect()
        // getLocalVisibleRect below overwrites this rect with the visible part of the last time
        // view and returns true if any of it is visible.
        binding.outboundScroll.getHitRect(outboundBounds)
        // The end fade is needed only while the last time does not fit on screen.
        binding.outboundEndFade.isVisible = !lastDepartTime.getLocalVisibleRect(outboundBounds)
        // Replaces any listener from a previous bind, and each scroll change re-evaluates both
        // fades.
        binding.outboundScroll.setOnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            syncOutboundScroll(
                binding,
                firstDepartTime,
                lastDepartTime,
                scrollView,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }

        val returnDate = flight.returnDate
        // With a null or empty return date the return section is hidden in this bind.
        if (!returnDate.isNullOrEmpty()) {
            binding.returnDateLabel.isVisible = true
            binding.returnScroll.isVisible = true
            binding.returnDateLabel.text = flight.returnDate
            binding.returnTimes.removeAllViews()
            val returnTimeList = flight.returnTime
            // A null time list leaves the container empty, so the first and last children read
            // below are null.
            if (returnTimeList != null) {
                for (time in returnTimeList) {
                    val timeView = StraightFlightTimeView(holder.context)
                    timeView.setTime(time)
                    binding.returnTimes.addView(timeView)
                }
            }
            if (holder.context.isRightToLeft()) {
                binding.returnStartFade.background =
                    ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flights_gradient)
                binding.returnEndFade.background =
                    ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flight_gradient_start)
            } else {
                binding.returnStartFade.background =
                    ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flight_gradient_start)
                binding.returnEndFade.background =
                    ContextCompat.getDrawable(holder.context, R.drawable.ta_bg_straight_flights_gradient)
            }
            val firstReturnTime = binding.returnTimes.getChildAt(0)
            val lastReturnTime = binding.returnTimes.getChildAt(binding.returnTimes.childCount - 1)
            val returnBounds = Rect()
            binding.returnScroll.getHitRect(returnBounds)
            // getChildAt returns null for an out-of-range index, so an empty return list leaves
            // the end fade hidden instead of calling into a missing view.
            binding.returnEndFade.isVisible = lastReturnTime != null && !lastReturnTime.getLocalVisibleRect(returnBounds)
            binding.returnScroll.setOnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
                syncReturnScroll(
                    binding,
                    firstReturnTime,
                    lastReturnTime,
                    scrollView,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )
            }
        } else {
            // Hidden explicitly because a recycled holder may still show the return section of a
            // previous flight.
            binding.returnDateLabel.isVisible = false
            binding.returnScroll.isVisible = false
        }
        // Uses the row item's own showDivider flag, not a field of its flight.
        binding.divider.isVisible = holder.item.showDivider
    }
}

/**
 * Matches on type alone; the item list and position are not used.
 */
private object ShowMoreMatcher : (Any?, List<Item>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Item>, position: Int): Boolean {
        return item is ShowMoreItem
    }
}

/**
 * Matches FlightsDividerItem rows for the delegate built by createStraightFlightDelegate.
 */
private object StraightFlightMatcher : (Any?, List<Item>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Item>, position: Int): Boolean {
        return item is FlightsDividerItem
    }
}

/**
 * Matches PriceFlightItem rows by type only.
 */
private object PriceFlightMatcher : (Any?, List<Item>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Item>, position: Int): Boolean {
        return item is PriceFlightItem
    }
}

/**
 * Matches ModalCardItem rows by type only.
 */
private object ModalCardMatcher : (Any?, List<Item>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Item>, position: Int): Boolean {
        return item is ModalCardItem
    }
}

/**
 * Matches SingleFlightItem rows by type only.
 */
private object SingleFlightMatcher : (Any?, List<Item>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Item>, position: Int): Boolean {
        return item is SingleFlightItem
    }
}
