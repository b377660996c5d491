/*
 * Provides shared java.time formatters and helpers that turn epoch seconds, minute counts and
 * formatted strings into display text. Every epoch-based helper converts at UTC rather than in the
 * device zone. The helpers that take a Context choose a 24-hour or 12-hour pattern from the system
 * setting. The duration helpers only compute numbers and pass them to caller-supplied string
 * resources, so the wording lives in resources.
 */
package com.welvono.sdk.internal.utils

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.StringRes
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.round

/**
 * No locale is passed, so the MMMM, MMM and EEE patterns render names in the JVM default locale.
 */
private val DAY_MONTH_LONG_FORMATTER = DateTimeFormatter.ofPattern("d MMMM")
private val DAY_MONTH_SHORT_FORMATTER = DateTimeFormatter.ofPattern("d MMM")
private val DAY_OF_MONTH_FORMATTER = DateTimeFormatter.ofPattern("d")
private val ISO_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd")
private val DATE_TIME_MINUTE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
private val ISO_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
private val DAY_MONTH_WEEKDAY_FORMATTER = DateTimeFormatter.ofPattern("d MMM, EEE")
private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")

val isoDateFormatter: DateTimeFormatter get() = ISO_DATE_FORMATTER
val dayMonthLongFormatter: DateTimeFormatter get() = DAY_MONTH_LONG_FORMATTER
val dayOfMonthFormatter: DateTimeFormatter get() = DAY_OF_MONTH_FORMATTER
val dayMonthShortFormatter: DateTimeFormatter get() = DAY_MONTH_SHORT_FORMATTER
val timeFormatter: DateTimeFormatter get() = TIME_FORMATTER
val dateTimeMinuteFormatter: DateTimeFormatter get() = DATE_TIME_MINUTE_FORMATTER
val isoDateTimeFormatter: DateTimeFormatter get() = ISO_DATE_TIME_FORMATTER
val dayMonthWeekdayFormatter: DateTimeFormatter get() = DAY_MONTH_WEEKDAY_FORMATTER

/**
 * The 12-hour pattern hh:mm a pads the hour, so 9 PM prints as 09:00 PM.
 */
fun getTimeFormatter(context: Context): DateTimeFormatter = DateTimeFormatter.ofPattern(
    if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a",
)

fun getClockTimeFormatter(context: Context): DateTimeFormatter = DateTimeFormatter.ofPattern(
    if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a",
)

fun getDateTimeFormatter(context: Context): DateTimeFormatter = DateTimeFormatter.ofPattern(
    if (DateFormat.is24HourFormat(context)) "HH:mm d MMM" else "hh:mm a d MMM",
)

fun addThirtyDays(date: LocalDate?): LocalDate? {
    if (date == null) return null

    return date.plusDays(30)
}

fun formatEpochSeconds(epochSeconds: Long): String {
    return Instant.ofEpochSecond(epochSeconds)
        .atOffset(ZoneOffset.UTC)
        .format(DATE_TIME_MINUTE_FORMATTER)
}

fun formatMinutesDuration(
    context: Context,
    minutes: Int,
    @StringRes hoursMinutesRes: Int,
    @StringRes hoursRes: Int,
): String {
    // Worked example: 90 gives 1 and 30 and uses hoursMinutesRes; 120 leaves remainder 0 and uses
    // hoursRes with 2; 45 still uses hoursMinutesRes, with 0 hours.
    val hours = minutes / 60
    val remainingMinutes = minutes % 60

    if (remainingMinutes > 0) {
        return context.getString(
            hoursMinutesRes,
            hours.toString(),
            remainingMinutes.toString(),
        )
    }

    return context.getString(hoursRes, hours.toString())
}

fun formatDuration(
    context: Context,
    durationSeconds: Long,
    @StringRes hoursMinutesRes: Int,
    @StringRes hoursRes: Int,
    @StringRes minutesRes: Int,
): String {
    // Seconds below a whole minute are dropped. 3,660 gives 1 and 1 for hoursMinutesRes, and 1,800
    // gives minutesRes with 30. Anything under 60 falls to the else branch and prints 0 hours.
    val hours = durationSeconds / 3600
    val minutes = (durationSeconds % 3600) / 60

    val formattedText = when {
        hours < 1 && minutes > 0 -> {
            context.getString(minutesRes, minutes.toString())
        }

        hours >= 1 && minutes > 0 -> {
            context.getString(hoursMinutesRes, hours.toString(), minutes.toString())
        }

        else -> {
            context.getString(hoursRes, hours.toString())
        }
    }

    return formattedText
}

fun formatEpochTime(context: Context, epochSeconds: Long): String {
    return Instant.ofEpochSecond(epochSeconds)
        .atOffset(ZoneOffset.UTC)
        .format(getClockTimeFormatter(context))
}

fun formatEpochDateTime(context: Context, epochSeconds: Long, isClockTime: Boolean): String {
    val formatter = if (isClockTime) {
        getClockTimeFormatter(context)
    } else {
        getDateTimeFormatter(context)
    }

    return Instant.ofEpochSecond(epochSeconds)
        .atOffset(ZoneOffset.UTC)
        .format(formatter)
}

/**
 * Yields the UTC calendar date, which can differ by one day from the local date near midnight.
 */
fun formatIsoDate(epochSeconds: Long): String {
    return Instant.ofEpochSecond(epochSeconds)
        .atOffset(ZoneOffset.UTC)
        .format(ISO_DATE_FORMATTER)
}

/**
 * The input must match yyyy-MM-dd HH:mm, or parse throws DateTimeParseException; no time zone is
 * applied.
 */
fun reformatDateTime(context: Context, dateTime: String): String {
    return LocalDateTime.parse(dateTime, DATE_TIME_MINUTE_FORMATTER)
        .format(getClockTimeFormatter(context))
}

fun formatDayMonthWeekday(dateTime: String): String {
    return LocalDateTime.parse(dateTime, DATE_TIME_MINUTE_FORMATTER)
        .format(DAY_MONTH_WEEKDAY_FORMATTER)
}

/**
 * kotlin.math.round sends exact halves to the even neighbour. Example: 1.26f widens to about
 * 1.2599999 and becomes 1.26 after the first two steps; 12.6 then rounds to 13, giving 1.3.
 */
fun roundToOneDecimal(value: Float): Double {
    // Rounds step by step to three, two and then one decimal place
    val roundedFloat = round(value * 1000.0) / 1000.0
    val roundedDouble = round(roundedFloat * 100.0) / 100.0
    val finalRoundedDouble = round(roundedDouble * 10.0) / 10.0

    return finalRoundedDouble
}
