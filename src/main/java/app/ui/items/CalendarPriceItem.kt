package app.ui.items

import ru.cleverpumpkin.calendar.CalendarDate
import ru.cleverpumpkin.calendar.CalendarView

/**
 * The price label of one calendar day: the day, the short price ("12K") and its colour (success
 * for the best deals of the month, secondary otherwise). The calendar shows price as the day's
 * additional text.
 */
data class CalendarPriceItem(
    override val date: CalendarDate,
    val price: String,
    override val color: Int,
) : CalendarView.AdditionalText {

    override val text: String get() = price
}
