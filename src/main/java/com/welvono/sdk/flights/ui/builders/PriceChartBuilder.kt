/*
 * Builds bar items for price charts: a run of dated dummy items, one item per real day, then
 * another run of dummies. buildPriceChartItems covers today and the following 365 days of
 * departure prices. buildReturnChartItems covers departDate through one year from today, showing
 * each return price minus the price of the departure date. Bar height is the value divided by 1.5
 * times the median price, so a value above that line scales past 1. The dummy count on each side
 * is half the number of 36dp slots across the screen width.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.flights.ui.items.PriceChartItem.State.NORMAL
import com.welvono.sdk.flights.ui.items.PriceChartItem.State.SELECTED
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnChartPriceDTO
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getScreenWidth
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class PriceChartBuilder(private val context: Context) {

    fun buildPriceChartItems(
        prices: Map<LocalDate, CalendarPriceDTO>,
        currentDate: LocalDate,
    ): List<PriceChartItem> {
        val today = LocalDate.now()
        // For example, prices 100, 200 and 400 give a median of 200 and a maxPrice of 300, so the
        // 400 price scales to about 1.33; an empty map gives 0.0.
        val maxPrice: Double = if (prices.isNotEmpty()) prices.values.map { it.value }.median() * 1.5 else 0.0
        fun getPriceValueScaled(date: LocalDate) = (prices[date]?.value ?: 0.0)
        // Integer division throughout: a 1080px screen at 3x density gives 1080 / (96 + 12) = 10,
        // halved to 5 dummies per side.
        val elementsCount = getScreenWidth(context) / (32.dp.toInt() + 4.dp.toInt()) / 2

        val items = mutableListOf<PriceChartItem>()
        // The last leading dummy is dated the day before the first real day, and 366 real
        // days follow.
        for (i in 1..elementsCount) items.add(PriceChartItem.createDummy(today.minusDays((elementsCount - i + 1).toLong())))
        var date = today
        for (i in 0..365) {
            val value = getPriceValueScaled(date)
            // A day with no price reads as 0.0; the explicit check returns 0 when both values are
            // zero, instead of dividing 0 by 0.
            val scaled = if (value == 0.0 && maxPrice == 0.0) 0f else (value.toFloat() / maxPrice).toFloat()
            val state = if (currentDate == date) SELECTED else NORMAL
            items.add(PriceChartItem(date, value, scaled, state))
            date = date.plusDays(1)
        }
        for (i in 1..elementsCount) {
            items.add(PriceChartItem.createDummy(date.plusDays(i + 365L)))
        }
        return items
    }

    fun buildReturnChartItems(
        departDate: LocalDate,
        currentDate: LocalDate,
        pricesByReturnDate: Map<LocalDate, ReturnChartPriceDTO>,
        departurePrices: Map<LocalDate, Double>,
    ): List<PriceChartItem> {
        // maxPrice comes from raw return prices while the bars show differences from the departure
        // price, so scaled values go negative when a return price is below that price.
        val maxPrice: Double = if (pricesByReturnDate.isNotEmpty()) {
            pricesByReturnDate.values.map { it.value }.median() * 1.5
        } else 0.0
        fun getPrice(date: LocalDate) = pricesByReturnDate[date]?.value
        fun getPriceDiff(date: LocalDate): Double {
            // A day with no return price shows 0.0, and a missing departure price counts as 0.0,
            // so the difference then equals the raw return price.
            val price = getPrice(date) ?: return 0.0
            val priceOfDepartureDate = departurePrices[departDate] ?: 0.0
            return price - priceOfDepartureDate
        }

        val elementsCount = getScreenWidth(context) / (32.dp.toInt() + 4.dp.toInt()) / 2

        val items = mutableListOf<PriceChartItem>()
        // Leading dummies are dated from departDate minus elementsCount through the day before
        // departDate.
        for (i in 0 until elementsCount)
            items.add(PriceChartItem.createDummy(departDate.minusDays((elementsCount - i).toLong())))
        var date = departDate
        val end = LocalDate.now().plusYears(1)
        // The range below is inclusive, giving daysEnd + 1 real days; if departDate is after end,
        // daysEnd is negative and no real days are added.
        val daysEnd = ChronoUnit.DAYS.between(departDate, end)
        for (i in 0..daysEnd) {
            val price = getPriceDiff(date)
            val scaled = if (price == 0.0 && maxPrice == 0.0) 0f else (price.toFloat() / maxPrice).toFloat()
            val state = if (date == currentDate) SELECTED else NORMAL
            items.add(PriceChartItem(date, price, scaled, state))
            date = date.plusDays(1)
        }
        for (i in 0 until elementsCount)
            items.add(PriceChartItem.createDummy(date.plusDays(i + 365L)))

        return items
    }

    /**
     * For an even size the two middle elements are averaged, so [1, 2, 3, 4] gives (3 + 2) / 2 =
     * 2.5. Callers check for a non-empty list first, because indexing an empty sorted list throws.
     */
    private fun List<Double>.median(): Double {
        val sorted = sorted()
        return if (sorted.size % 2 == 0) {
            (sorted[sorted.size / 2] + sorted[(sorted.size - 1) / 2]) / 2
        } else {
            sorted[sorted.size / 2]
        }
    }
}
