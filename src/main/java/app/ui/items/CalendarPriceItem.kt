package app.ui.items

import ru.cleverpumpkin.calendar.CalendarDate

/**
 * The price label of one calendar day: the day, the short price ("12K") and its colour (success
 * for the best deals of the month, secondary otherwise).
 */
data class CalendarPriceItem(
    val date: CalendarDate,
    val price: String,
    val color: Int,
)
