/*
 * Binds a FlightTicketItem into an ItemFlightBinding row as one delegate of a RecyclerView adapter
 * built with the AdapterDelegates library. A bind with no payloads does a full render: the price,
 * seats, badge, airline logos, the outbound leg with its transfer rows, the optional return leg,
 * and the row's click listener. A bind with payloads refreshes only the price and badge, as
 * flagged by keys in the first payload Bundle. Row holders are recycled, so each full bind sets
 * every optional view both visible and hidden and clears the transfer containers before filling
 * them, leaving nothing behind from the previous item.
 */
package com.welvono.sdk.flights.ui.items.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import app.ui.binding.ItemFlightBinding
import app.ui.items.FlightTicketItem

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.BnplIcon
import com.welvono.sdk.internal.ui.utils.CornerRadii
import com.welvono.sdk.internal.ui.utils.DeviceUtils
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getRoundRectDrawable
import com.welvono.sdk.internal.ui.utils.isEnglish
import com.welvono.sdk.internal.ui.utils.isNightMode

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

/**
 * Returns a delegate that claims any list element that is a FlightTicketItem and inflates the
 * layout without attaching it to the parent. The onClick callback gets the flight id, a BNPL flag,
 * the price text currently shown and the outbound leg's full price.
 */
internal fun flightItemDelegate(
    onClick: (id: String, isBnpl: Boolean, price: String, secondPrice: String) -> Unit,
): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<FlightTicketItem, Item, ItemFlightBinding>(
    viewBinding = { layoutInflater, root ->
        ItemFlightBinding.inflate(layoutInflater, root, false)
    },
    on = { item, _, _ -> item is FlightTicketItem },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
) {
    // An empty payload list means a fresh or full rebind. A non-empty list comes from a partial
    // change notification and takes the else branch, which leaves all other views as they are.
    bind { payloads ->
        if (payloads.isEmpty()) {
            // The BNPL button icon does not depend on the item, but it is still set on each full
            // bind.
            binding.btnBnpl.setImageResource(BnplIcon.BnplBadIcon.getDrawableIcon())

            // The dp extension converts the card's corner radius to pixels before it is assigned.
            binding.cvMobileProviders.radius = CornerRadii.Card.radius.dp

            // Shows the per-person price when the leg asks for it and the total price otherwise.
            // The payload branch repeats this choice, so the two must stay in sync.
            binding.tvPrice.text = if (item.depart.showPricePerPerson) {
                item.depart.pricePerPerson
            } else {
                item.depart.price
            }

            // An empty seats string hides the whole seats container, not just its text.
            if (item.seatsAvailable.isNotEmpty()) {
                binding.clSeatsAvailable.visibility = View.VISIBLE
                binding.tvSeatsAvailable.text = item.seatsAvailable
            } else {
                binding.clSeatsAvailable.visibility = View.GONE
            }

            // The badge colour is a string picked by the current night-mode state and passed to
            // Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
            // The text and visibility are set only after the background is built.
            if (item.badge != null) {
                val badge = if (context.isNightMode()) {
                    item.badge!!.darkColor
                } else {
                    item.badge!!.lightColor
                }
                // Passes the same badge radius for all four corners, which gives a uniformly
                // rounded pill behind the label.
                binding.tvBadge.background = getRoundRectDrawable(
                    CornerRadii.Badge.radius,
                    CornerRadii.Badge.radius,
                    CornerRadii.Badge.radius,
                    CornerRadii.Badge.radius,
                    Color.parseColor(badge)
                )
                binding.tvBadge.text = item.badge!!.name
                binding.tvBadge.visibility = View.VISIBLE
            } else {
                binding.tvBadge.visibility = View.GONE
            }

            // Picks the logo layout by icon count: one, two or three logos each show that many
            // image views. More than three shows only the first two plus a "+N" label. An empty
            // list hides all logo views.
            if (item.icons.size == 1) {
                binding.ivFirstCompany.visibility = View.VISIBLE
                val firstIcon = item.icons[0]
                // Each request loads into its target view asynchronously through the shared Coil
                // loader, with a circle crop. The same airline placeholder is shown while loading
                // and again if the load fails.
                val firstLoader = Coil.imageLoader(binding.ivFirstCompany.context)
                val firstRequestBuilder = ImageRequest.Builder(binding.ivFirstCompany.context)
                    .data(firstIcon)
                    .target(binding.ivFirstCompany)
                firstRequestBuilder.transformations(CircleCropTransformation())
                firstRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                firstRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                firstLoader.enqueue(firstRequestBuilder.build())

                // The unused logo slots and the count label are hidden explicitly, because a
                // recycled row may still show them from an earlier item.
                binding.ivSecondCompany.visibility = View.GONE
                binding.ivThirdCompany.visibility = View.GONE
                binding.tvAdditionalProviders.visibility = View.GONE
            } else if (item.icons.size == 2) {
                binding.ivFirstCompany.visibility = View.VISIBLE
                val firstIcon = item.icons[0]
                val firstLoader = Coil.imageLoader(binding.ivFirstCompany.context)
                val firstRequestBuilder = ImageRequest.Builder(binding.ivFirstCompany.context)
                    .data(firstIcon)
                    .target(binding.ivFirstCompany)
                firstRequestBuilder.transformations(CircleCropTransformation())
                firstRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                firstRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                firstLoader.enqueue(firstRequestBuilder.build())

                binding.ivSecondCompany.visibility = View.VISIBLE
                val secondIcon = item.icons[1]
                val secondLoader = Coil.imageLoader(binding.ivSecondCompany.context)
                val secondRequestBuilder = ImageRequest.Builder(binding.ivSecondCompany.context)
                    .data(secondIcon)
                    .target(binding.ivSecondCompany)
                secondRequestBuilder.transformations(CircleCropTransformation())
                secondRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                secondRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                secondLoader.enqueue(secondRequestBuilder.build())

                binding.ivThirdCompany.visibility = View.GONE
                binding.tvAdditionalProviders.visibility = View.GONE
            } else if (item.icons.size == 3) {
                binding.ivFirstCompany.visibility = View.VISIBLE
                val firstIcon = item.icons[0]
                val firstLoader = Coil.imageLoader(binding.ivFirstCompany.context)
                val firstRequestBuilder = ImageRequest.Builder(binding.ivFirstCompany.context)
                    .data(firstIcon)
                    .target(binding.ivFirstCompany)
                firstRequestBuilder.transformations(CircleCropTransformation())
                firstRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                firstRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                firstLoader.enqueue(firstRequestBuilder.build())

                binding.ivSecondCompany.visibility = View.VISIBLE
                val secondIcon = item.icons[1]
                val secondLoader = Coil.imageLoader(binding.ivSecondCompany.context)
                val secondRequestBuilder = ImageRequest.Builder(binding.ivSecondCompany.context)
                    .data(secondIcon)
                    .target(binding.ivSecondCompany)
                secondRequestBuilder.transformations(CircleCropTransformation())
                secondRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                secondRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                secondLoader.enqueue(secondRequestBuilder.build())

                binding.ivThirdCompany.visibility = View.VISIBLE
                val thirdIcon = item.icons[2]
                val thirdLoader = Coil.imageLoader(binding.ivThirdCompany.context)
                val thirdRequestBuilder = ImageRequest.Builder(binding.ivThirdCompany.context)
                    .data(thirdIcon)
                    .target(binding.ivThirdCompany)
                thirdRequestBuilder.transformations(CircleCropTransformation())
                thirdRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                thirdRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                thirdLoader.enqueue(thirdRequestBuilder.build())

                // With exactly three icons all three are shown, so no overflow label is needed.
                binding.tvAdditionalProviders.visibility = View.GONE
            } else if (item.icons.size > 3) {
                binding.ivFirstCompany.visibility = View.VISIBLE
                val firstIcon = item.icons[0]
                val firstLoader = Coil.imageLoader(binding.ivFirstCompany.context)
                val firstRequestBuilder = ImageRequest.Builder(binding.ivFirstCompany.context)
                    .data(firstIcon)
                    .target(binding.ivFirstCompany)
                firstRequestBuilder.transformations(CircleCropTransformation())
                firstRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                firstRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                firstLoader.enqueue(firstRequestBuilder.build())

                binding.ivSecondCompany.visibility = View.VISIBLE
                val secondIcon = item.icons[1]
                val secondLoader = Coil.imageLoader(binding.ivSecondCompany.context)
                val secondRequestBuilder = ImageRequest.Builder(binding.ivSecondCompany.context)
                    .data(secondIcon)
                    .target(binding.ivSecondCompany)
                secondRequestBuilder.transformations(CircleCropTransformation())
                secondRequestBuilder.placeholder(R.drawable.ta_img_airline_placeholder)
                secondRequestBuilder.error(R.drawable.ta_img_airline_placeholder)
                secondLoader.enqueue(secondRequestBuilder.build())

                // The third slot stays hidden in the overflow case. The label takes its place and
                // counts every icon after the first two.
                binding.ivThirdCompany.visibility = View.GONE

                binding.tvAdditionalProviders.visibility = View.VISIBLE
                // For example, five icons give 5 - 2 = 3 and the text "+3". Four icons give "+2".
                binding.tvAdditionalProviders.text = "+${item.icons.size - 2}"
            } else {
                // An empty icon list hides every logo view and the overflow label.
                binding.ivFirstCompany.visibility = View.GONE
                binding.ivSecondCompany.visibility = View.GONE
                binding.ivThirdCompany.visibility = View.GONE
                binding.tvAdditionalProviders.visibility = View.GONE
            }

            // Fills the outbound leg's times, airport codes and duration directly from the item
            // with no formatting.
            binding.tvDepartureTime.text = item.depart.departTime
            binding.tvFrom.text = item.depart.departIata
            binding.tvDestinationTime.text = item.depart.arriveTime
            binding.tvTo.text = item.depart.arriveIata
            binding.tvDurationTime.text = item.depart.flightTime

            // No transfers shows a fixed string. Otherwise the count goes to getQuantityString
            // both as the plural quantity and as the format argument, so two transfers pick the
            // plural form for 2 and insert 2 into it.
            binding.tvCountTransfer.text = when {
                item.depart.transferInfo.isEmpty() -> {
                    context.getString(R.string.ta_no_transfer)
                }

                else -> {
                    context.resources.getQuantityString(
                        R.plurals.ta_transfer_count_0,
                        item.depart.transferInfo.size,
                        item.depart.transferInfo.size
                    )
                }
            }

            // Clears rows added by an earlier bind; without this, a recycled holder would keep
            // adding transfer rows with every rebind.
            binding.vContainerTransfer.removeAllViews()

            // The error colour is resolved once and reused for the tag span in both the outbound
            // and return loops.
            val errorColor = context.getColorFromAttr(R.attr.ta_error)

            // Each outbound transfer adds one or two rows. On a right-to-left device with an
            // English city name, the description and tag are split into two TextViews. In every
            // other case they share one TextView and the tag is coloured with a span.
            item.depart.transferInfo.forEach { transferInfo ->

                if (DeviceUtils.isRightToLeft(context) && transferInfo.cityName.isEnglish()) {

                    // In this layout the transfer description gets the secondary text colour. The
                    // tag below it gets the error colour and is pushed to the right.
                    val title = TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )

                        TextViewCompat.setTextAppearance(this, R.style.TravelApp_BodyMedium)
                        setTextColor(context.getColorFromAttr(R.attr.ta_onSurfaceSecondary))
                    }

                    val content = TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )

                        TextViewCompat.setTextAppearance(this, R.style.TravelApp_BodyMedium)
                        setTextColor(context.getColorFromAttr(R.attr.ta_error))
                        // Gravity.RIGHT is absolute, so the tag aligns to the physical right edge
                        // whatever the layout direction.
                        gravity = Gravity.RIGHT
                    }

                    title.text = context.getString(
                        R.string.ta_transfer_duration,
                        transferInfo.time,
                        transferInfo.cityName
                    )
                    content.text = transferInfo.tag

                    binding.vContainerTransfer.addView(
                        title
                    )

                    // An empty tag adds no second view, so that transfer shows only its
                    // description row.
                    if (transferInfo.tag.isNotEmpty()) {
                        binding.vContainerTransfer.addView(
                            content
                        )
                    }
                } else {
                    // Single-row form: the description, a space, then the tag coloured with the
                    // error-colour span.
                    val infoTransfer = TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )

                        TextViewCompat.setTextAppearance(this, R.style.TravelApp_BodyMedium)
                        setTextColor(context.getColorFromAttr(R.attr.ta_onSurfaceSecondary))
                    }

                    val transferText = SpannableStringBuilder()
                        .append(
                            context.getString(
                                R.string.ta_transfer_duration,
                                transferInfo.time,
                                transferInfo.cityName
                            )
                        )
                        .append(" ")
                    // The tag is appended in the error color.
                    val tagSpan = ForegroundColorSpan(errorColor)
                    // The start index is taken after the space is appended, so the span covers
                    // only the tag. For example, a 20-character description plus the space gives
                    // tagStart 21, and a 5-character tag is coloured over [21, 26). An empty tag
                    // gives a zero-length span and leaves the trailing space.
                    val tagStart = transferText.length
                    transferText.append(transferInfo.tag)
                    // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the
                    // colour and text inserted at its end does not.
                    transferText.setSpan(tagSpan, tagStart, transferText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    infoTransfer.text = transferText

                    binding.vContainerTransfer.addView(
                        infoTransfer
                    )
                }
            }

            // Copying the return leg into a local lets the null check below narrow its type for
            // the whole block.
            val arrive = item.arrive
            if (arrive != null) {
                // A present return leg shows the return block and fills it the same way as the
                // outbound leg.
                binding.clFlightBack.visibility = View.VISIBLE

                binding.tvReturnDepartureTime.text = arrive.departTime
                binding.tvFromReturn.text = arrive.departIata
                binding.tvReturnDestinationTime.text = arrive.arriveTime
                binding.tvReturnTo.text = arrive.arriveIata
                binding.tvReturnDurationTime.text = arrive.flightTime

                // Same counting rule as the outbound leg: a fixed string for no transfers,
                // otherwise the plural with the count used twice.
                binding.tvReturnCountTransfer.text = when {
                    arrive.transferInfo.isEmpty() -> {
                        context.getString(R.string.ta_no_transfer)
                    }

                    else -> {
                        context.resources.getQuantityString(
                            R.plurals.ta_transfer_count_0,
                            arrive.transferInfo.size,
                            arrive.transferInfo.size
                        )
                    }
                }

                // Cleared for the same recycling reason as the outbound transfer container.
                binding.vContainerReturnTransfer.removeAllViews()

                // Return transfers always use the single spanned row, with no right-to-left split,
                // and reuse the error colour resolved earlier.
                arrive.transferInfo.forEach { transferInfo ->
                    val infoTransfer = TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                        TextViewCompat.setTextAppearance(this, R.style.TravelApp_BodyMedium)
                        setTextColor(context.getColorFromAttr(R.attr.ta_onSurfaceSecondary))
                    }

                    val transferText = SpannableStringBuilder()
                        .append(
                            context.getString(
                                R.string.ta_transfer_duration,
                                transferInfo.time,
                                transferInfo.cityName
                            )
                        )
                        .append(" ")
                    val tagSpan = ForegroundColorSpan(errorColor)
                    val tagStart = transferText.length
                    transferText.append(transferInfo.tag)
                    transferText.setSpan(tagSpan, tagStart, transferText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    infoTransfer.text = transferText

                    binding.vContainerReturnTransfer.addView(
                        infoTransfer
                    )
                }
            } else {
                // A missing return leg hides the whole return block, so no earlier item's return
                // data stays visible.
                binding.clFlightBack.visibility = View.GONE
            }

            // The listener is set again on each full bind. The item and the price label are read
            // when the click happens, so a later partial price update is what gets reported. The
            // BNPL argument passed here is always false, and the last argument is always the full
            // outbound price, even when the per-person price is shown.
            binding.root.setOnClickListener {
                onClick(
                    item.flightId,
                    false,
                    binding.tvPrice.text.toString(),
                    item.depart.price
                )
            }
        } else {
            // Partial update: only the parts flagged in the payload bundle are refreshed.
            val bundle = payloads.firstOrNull() as Bundle

            // Only the first payload is looked at, and it is cast to Bundle. Only the presence of
            // a key matters, never its value, and fresh values are read from the item. Any key
            // other than these two changes nothing.
            if (bundle.containsKey("price_per_person")) {
                // Uses the same per-person or total price choice as the full bind.
                binding.tvPrice.text = if (item.depart.showPricePerPerson) {
                    item.depart.pricePerPerson
                } else {
                    item.depart.price
                }
            }

            // Rebuilds or hides the badge with the same night-mode colour choice and parsing rule
            // as the full bind.
            if (bundle.containsKey("badge")) {
                if (item.badge != null) {
                    val badge = if (context.isNightMode()) {
                        item.badge!!.darkColor
                    } else {
                        item.badge!!.lightColor
                    }
                    binding.tvBadge.background = getRoundRectDrawable(
                        CornerRadii.Badge.radius,
                        CornerRadii.Badge.radius,
                        CornerRadii.Badge.radius,
                        CornerRadii.Badge.radius,
                        Color.parseColor(badge)
                    )
                    binding.tvBadge.text = item.badge!!.name
                    binding.tvBadge.visibility = View.VISIBLE
                } else {
                    binding.tvBadge.visibility = View.GONE
                }
            }
        }
    }
}
