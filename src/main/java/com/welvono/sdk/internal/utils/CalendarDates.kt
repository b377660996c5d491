/*
 * Converts between java.time LocalDate and the calendar library's CalendarDate, and supplies a
 * default date based on today.
 */
package com.welvono.sdk.internal.utils

import ru.cleverpumpkin.calendar.CalendarDate
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Computed once, when this file's top-level properties are first initialised, as one day short of
 * twelve months after today.
 */
val defaultDate: CalendarDate = getCalendarInstance().plusMonths(12).minusDays(1)

fun toCalendarDates(dateFromTo: Pair<LocalDate?, LocalDate?>): List<CalendarDate> {
    val dates = mutableListOf<CalendarDate>()

    // Null ends are skipped, so the list holds zero, one or two dates, with the start first.
    dateFromTo.first?.let(::toCalendarDate)?.let(dates::add)
    dateFromTo.second?.let(::toCalendarDate)?.let(dates::add)

    return dates
}

fun toLocalDate(date: CalendarDate?): LocalDate? {
    // CalendarDate months are zero-based
    return date?.let { LocalDate.of(it.year, it.month + 1, it.dayOfMonth) }
}

fun toCalendarDate(date: LocalDate?): CalendarDate? {
    // Uses midnight in the device's default time zone.
    return date?.atStartOfDay(ZoneId.systemDefault())
        ?.let { Date.from(it.toInstant())!! }
        ?.let(::CalendarDate)
}

fun getCalendarInstance(): CalendarDate {
    return CalendarDate.today
}
