/*
 * Builds coloured price labels for calendar days from a list of price records. It keeps the
 * cheapest record per departure date and groups those records by month. Within each month, the
 * cheapest fifth of days get the success colour and the rest get the secondary colour. Values are
 * shortened with CompactNumberFormatter before they go into each item.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import android.view.ContextThemeWrapper
import app.ui.items.CalendarPriceItem
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.utils.CompactNumberFormatter
import java.util.Calendar
import java.util.Date
import ru.cleverpumpkin.calendar.CalendarDate

class CalendarPriceItemsBuilder(
    private val context: Context,
) {

    fun buildPriceItems(prices: List<CalendarPriceDTO>): List<CalendarPriceItem> {
        val items = mutableListOf<CalendarPriceItem>()

        // Several records on one date collapse to the one with the lowest value, and records with
        // a null departureAt are dropped, which is what the later !! on departureAt relies on.
        val pricesMap = prices.groupBy { it.departureAt }
            .filterKeys { it != null }
            .mapValues { (_, prices) -> prices.minBy { it.value } }

        val calendar = Calendar.getInstance()

        // getMonthOf reuses the single Calendar above, resetting its time on each call.
        fun getMonthOf(date: Date): Int {
            calendar.time = date
            return calendar.get(Calendar.MONTH)
        }

        // The key is Calendar.MONTH alone, which is zero-based, so the same month in different
        // years lands in one group.
        val pricesByMonths = pricesMap
            .entries.groupBy({ (date, _) -> getMonthOf(date!!) }, { (_, price) -> price })

        // Colours are resolved against the Theme_TravelApp theme, not the caller's own theme.
        val themeContext = ContextThemeWrapper(context, R.style.Theme_TravelApp)
        val successColor = themeContext.getColorFromAttr(R.attr.ta_success)
        val secondaryColor = themeContext.getColorFromAttr(R.attr.ta_onSurfaceSecondary)

        pricesByMonths.forEach { (_, dtoList) ->
            val bestDeals = dtoList.size * successShare
            dtoList.sortedBy { it.value }.forEachIndexed { index, dto ->
                val color = when {
                    index < bestDeals -> successColor
                    else -> secondaryColor
                }
                items.add(
                    CalendarPriceItem(
                        CalendarDate(dto.departureAt!!),
                        CompactNumberFormatter.abbreviate(dto.value),
                        color
                    )
                )
            }
        }

        return items
    }

    companion object {
        private const val successShare = 0.2
    }
}
