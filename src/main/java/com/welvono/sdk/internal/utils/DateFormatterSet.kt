package com.welvono.sdk.internal.utils

import android.content.Context
import androidx.annotation.StringRes
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The formatters and formatting calls of DateFormatters.kt gathered in one object, under the names
 * the mappers and builders use.
 */
object DateFormatters {

    @JvmField
    val ISO_DATE_TIME_FORMATTER: DateTimeFormatter = isoDateTimeFormatter

    val isoDateFormatter: DateTimeFormatter get() = com.welvono.sdk.internal.utils.isoDateFormatter

    fun getDayMonthShortFormatter(): DateTimeFormatter = dayMonthShortFormatter

    fun getIsoDateTimeFormatter(): DateTimeFormatter = isoDateTimeFormatter

    fun getClockTimeFormatter(context: Context): DateTimeFormatter =
        com.welvono.sdk.internal.utils.getClockTimeFormatter(context)

    /**
     * "yyyy-MM-dd'T'HH:mm:ss", the form of the filter boundary times, the same the analytics
     * mapper reads them with.
     */
    fun dateTimeFormatter(): DateTimeFormatter = isoDateTimeFormatter

    /** Day, short month and short weekday in the user's language, e.g. "3 May, Fri". */
    fun dateFormatter(context: Context): DateTimeFormatter {
        val configuration = context.resources.configuration
        val locale = if (configuration.locales.isEmpty) Locale.getDefault() else configuration.locales[0]
        return DateTimeFormatter.ofPattern("d MMM, EEE", locale)
    }

    /** Epoch seconds as an ISO date in UTC, e.g. "2024-05-01": the arrival days of the filters. */
    fun formatDate(epochSeconds: Long): String = formatIsoDate(epochSeconds)

    /** Epoch seconds as "yyyy-MM-dd HH:mm" in UTC. */
    fun formatDateTime(epochSeconds: Long): String = formatEpochSeconds(epochSeconds)

    fun reformatDateTime(context: Context, dateTime: String): String =
        com.welvono.sdk.internal.utils.reformatDateTime(context, dateTime)

    fun formatDuration(
        context: Context,
        totalSeconds: Long,
        @StringRes getFullResId: Int,
        @StringRes getHoursOnlyResId: Int,
        @StringRes getMinutesOnlyResId: Int,
    ): String = com.welvono.sdk.internal.utils.formatDuration(
        context, totalSeconds, getFullResId, getHoursOnlyResId, getMinutesOnlyResId,
    )

    fun roundToOneDecimal(value: Float): Double = com.welvono.sdk.internal.utils.roundToOneDecimal(value)
}

fun getDayMonthWeekdayFormatter(): DateTimeFormatter = dayMonthWeekdayFormatter

/** "yyyy-MM-dd HH:mm" text as day, short month and weekday, e.g. "3 May, Fri". */
fun String.formatDayMonthWeekday(): String = formatDayMonthWeekday(this)
