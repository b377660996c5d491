package com.welvono.sdk.internal.ui.utils

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date

object DateUtils {

    /**
     * Reads an ISO date ("2024-05-01"), local date-time ("2024-05-01T10:00:00", also with a space)
     * or date-time with offset ("2024-05-01T10:00:00Z"). A date or local date-time is taken in the
     * device zone, so a plain date gives its local midnight, the same instant the calendar uses.
     * Null, blank or unreadable text gives null.
     */
    fun parseIsoDateTime(value: String?): Date? {
        val text = value?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val zone = ZoneId.systemDefault()
        val instant = try {
            when {
                text.length <= 10 -> LocalDate.parse(text).atStartOfDay(zone).toInstant()
                text.endsWith("Z") || text.substring(10).contains('+') ||
                    text.substring(10).contains('-') -> OffsetDateTime.parse(text.replace(' ', 'T')).toInstant()
                else -> LocalDateTime.parse(text.replace(' ', 'T')).atZone(zone).toInstant()
            }
        } catch (e: DateTimeParseException) {
            return null
        }
        return Date.from(instant)
    }
}

private val ISO_DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/** "yyyy-MM-dd" of the day the date falls on in the device zone. */
fun Date.formatIsoDate(): String = toLocalDate2().format(ISO_DATE)

/** The day the date falls on in the device zone. */
fun Date.toLocalDate2(): LocalDate = toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

/** Local midnight of the day in the device zone; null stays null. */
fun LocalDate?.toDate(): Date? = this?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.let(Date::from)
