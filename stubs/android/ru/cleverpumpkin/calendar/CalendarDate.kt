// Stand-in for the CrunchyCalendar library (not served by the registries): its date value, a day
// in the device's time zone (kept as that day's local midnight, so two dates of one day are
// equal). Months count from 0, as in java.util.Calendar.
package ru.cleverpumpkin.calendar

import java.util.Calendar
import java.util.Date

class CalendarDate(date: Date) : Comparable<CalendarDate> {

    private val calendar: Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val date: Date get() = calendar.time

    val year: Int get() = calendar.get(Calendar.YEAR)

    val month: Int get() = calendar.get(Calendar.MONTH)

    val dayOfMonth: Int get() = calendar.get(Calendar.DAY_OF_MONTH)

    fun plusMonths(count: Int): CalendarDate = shifted(Calendar.MONTH, count)

    fun plusDays(count: Int): CalendarDate = shifted(Calendar.DAY_OF_MONTH, count)

    fun minusDays(count: Int): CalendarDate = shifted(Calendar.DAY_OF_MONTH, -count)

    private fun shifted(field: Int, count: Int): CalendarDate =
        CalendarDate((calendar.clone() as Calendar).apply { add(field, count) }.time)

    val dayOfWeek: Int get() = calendar.get(Calendar.DAY_OF_WEEK)

    val timeInMillis: Long get() = calendar.timeInMillis

    override fun compareTo(other: CalendarDate): Int = timeInMillis.compareTo(other.timeInMillis)

    override fun toString(): String =
        String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth)

    override fun equals(other: Any?): Boolean = other is CalendarDate && other.date == date

    override fun hashCode(): Int = date.hashCode()

    companion object {
        val today: CalendarDate get() = CalendarDate(Date())
    }
}
