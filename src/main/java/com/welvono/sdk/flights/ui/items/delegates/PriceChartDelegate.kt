/*
 * Renders one day of a price chart: the day number, a short localized day name, and a chart view
 * whose progress and background colour reflect the item. Colours, locale, corner radius and the
 * click listener are set up once per holder. The bind block then does one of two things. With no
 * payload it does a full bind from the item's state. With a payload it applies only the values
 * carried in a Bundle under the keys "state", "progress" and "price". Both paths route colours
 * through applyState, and NORMAL days use isWeekend to decide whether the day name shows.
 */
@file:JvmName("PriceChartDelegate")

package com.welvono.sdk.flights.ui.items.delegates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.internal.ui.utils.Corners
import com.welvono.sdk.internal.ui.utils.capitalize
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import databinding.PriceChartBinding
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * With a list of PriceChartItem, the type check matches every non-null item.
 */
fun createPriceChartDelegate(
    onItemClick: (View, PriceChartItem) -> Unit,
): AdapterDelegate<List<PriceChartItem>> =
    adapterDelegateViewBinding<PriceChartItem, PriceChartItem, PriceChartBinding>(
        ::inflateBinding,
        { item, _, _ -> item is PriceChartItem },
        block = { bindViewHolder(onItemClick, this) },
        layoutInflater = PriceChartInflater
    )

private object PriceChartInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

private fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup) =
    PriceChartBinding.inflate(inflater, parent, false)

private fun bindViewHolder(
    onItemClick: (View, PriceChartItem) -> Unit,
    holder: AdapterDelegateViewBindingViewHolder<PriceChartItem, PriceChartBinding>,
) = with(holder) {
    // The locale and the three theme colours are resolved once when the holder is created and
    // reused for every item it later shows.
    val locale = Locale.getDefault()
    val backgroundColor = holder.context.getColorFromAttr(R.attr.ta_divider)
    val selectedColor = holder.context.getColorFromAttr(R.attr.ta_primary)
    val notSelectedColor = holder.context.getColorFromAttr(R.attr.ta_onSurfaceSecondary)

    // The corner radius is the same for every day, so it is set once per holder.
    binding.chart.cornerRadius = getDp(Corners.CornerSetJ.radius)

    // Set once per holder; holder.item is read at click time, so the callback receives the clicked
    // view and whichever item is bound then.
    binding.root.setOnClickListener {
        onItemClick(it, holder.item)
    }

    bind {
        // An empty payload list means a full bind, in which every view is set from the item.
        if (it.isEmpty()) {
            when (item.state) {
                PriceChartItem.State.SELECTED -> {
                    binding.root.isVisible = true
                    binding.dayName.isVisible = true
                    binding.dayNumber.text = holder.item.date.dayOfMonth.toString()
                    binding.dayName.text =
                        holder.item.date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
                        .capitalize()

                    binding.chart.progress = holder.item.progress

                    applyState(
                        this,
                        selectedColor,
                        notSelectedColor,
                        backgroundColor,
                        item.state
                    )
                }

                PriceChartItem.State.NORMAL -> {
                    binding.root.isVisible = true
                    // NORMAL days show the day name only on weekends; isInvisible keeps its space
                    // in the layout.
                    binding.dayName.isInvisible = !isWeekend(item.date)

                    binding.dayNumber.text = holder.item.date.dayOfMonth.toString()
                    binding.dayName.text =
                        holder.item.date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
                        .capitalize()

                    binding.chart.progress = holder.item.progress

                    applyState(
                        this,
                        selectedColor,
                        notSelectedColor,
                        backgroundColor,
                        item.state
                    )
                }

                // DUMMY only hides the root with INVISIBLE, keeping the cell's slot; text and
                // chart are left as they were.
                PriceChartItem.State.DUMMY -> {
                    binding.root.isInvisible = true
                }
            }
        } else {
            // Partial update: the payload bundle carries only the changed values
            val bundle = it.first() as Bundle

            if (bundle.containsKey("state")) {
                // The state travels as its enum name, so "SELECTED" becomes State.SELECTED; a null
                // value fails on !! and an unknown name makes valueOf throw.
                val state = PriceChartItem.State.valueOf(bundle.getString("state")!!)

                applyState(this, selectedColor, notSelectedColor, backgroundColor, state)

                // Unlike the full bind, this path leaves chart progress alone; progress changes
                // only when the bundle also has "progress".
                when (state) {
                    PriceChartItem.State.SELECTED -> {
                        binding.root.isVisible = true
                        binding.dayName.isVisible = true

                        binding.dayNumber.text = holder.item.date.dayOfMonth.toString()

                        binding.dayName.text =
                            holder.item.date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
                                .capitalize()
                    }

                    PriceChartItem.State.NORMAL -> {
                        binding.root.isVisible = true
                        binding.dayName.isInvisible = !isWeekend(item.date)

                        binding.dayNumber.text = holder.item.date.dayOfMonth.toString()

                        binding.dayName.text =
                            holder.item.date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
                                .capitalize()
                    }

                    PriceChartItem.State.DUMMY -> {
                        binding.root.isInvisible = true
                    }
                }
            }

            // Progress is read as a Float and written straight to the chart.
            if (bundle.containsKey("progress")) {
                val progress = bundle.getFloat("progress")

                binding.chart.progress = progress
            }

            if (bundle.containsKey("price")) {
                val price = bundle.getDouble("price")
            }
        }
    }
}

/**
 * Maps a state to colours. SELECTED paints the chart background and both day texts with
 * selectedColor. NORMAL and DUMMY use backgroundColor for the chart and notSelectedColor for the
 * texts. The state is a parameter so the payload path can pass the state decoded from the bundle.
 */
private fun applyState(
    holder: AdapterDelegateViewBindingViewHolder<PriceChartItem, PriceChartBinding>,
    selectedColor: Int,
    notSelectedColor: Int,
    backgroundColor: Int,
    state: PriceChartItem.State,
) = with(holder) {
    var dayTextColor = notSelectedColor

    when (state) {
        PriceChartItem.State.SELECTED -> {
            dayTextColor = selectedColor
        }

        PriceChartItem.State.NORMAL -> {
        }

        PriceChartItem.State.DUMMY -> {}
    }

    binding.chart.bgColor = (
        when (state) {
            PriceChartItem.State.SELECTED -> {
                selectedColor
            }

            PriceChartItem.State.NORMAL -> {
                backgroundColor
            }

            PriceChartItem.State.DUMMY -> {
                backgroundColor
            }
        }
    )

    // Both day texts always share one colour.
    binding.dayNumber.setTextColor(dayTextColor)
    binding.dayName.setTextColor(dayTextColor)
}

// Weekend days depend on the locale's first day of the week
private fun isWeekend(date: LocalDate): Boolean {
    // This reads the default locale on every call, unlike the day names, which use the locale read
    // once per holder. Example: a locale whose week starts on Monday or Sunday, such as Locale.US,
    // marks Saturday and Sunday. A Saturday-start locale marks Friday and Saturday.
    val firstDayOfWeek = DayOfWeek.SATURDAY != WeekFields.of(Locale.getDefault()).firstDayOfWeek

    // The flag is true unless the locale's week starts on Saturday.
    return if (firstDayOfWeek) {
        date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY
    } else {
        date.dayOfWeek == DayOfWeek.FRIDAY || date.dayOfWeek == DayOfWeek.SATURDAY
    }
}
