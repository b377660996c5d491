/*
 * Builds the text for the date selection button from a possibly empty start and end pair. It picks
 * a different string resource and different date formatters for no dates, one date, a range within
 * one month and a range across months.
 */
package com.welvono.sdk.flights.utils

import android.content.Context

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.utils.dayMonthLongFormatter
import com.welvono.sdk.internal.utils.dayMonthShortFormatter
import com.welvono.sdk.internal.utils.dayOfMonthFormatter

fun formatDateRange(context: Context, dates: SelectedDates, useLongFormat: Boolean = true): String {
    val startDate = dates.startDate
    val endDate = dates.endDate

    return when {
        startDate == null && endDate == null -> {
            context.getString(R.string.ta_calendar_select_btn_empty)
        }

        // Reached only when startDate is set, since the case where both are null is handled above.
        endDate == null -> {
            context.getString(
                R.string.ta_calendar_select_btn_one_date,
                startDate?.format(dayMonthLongFormatter)
            )
        }

        // Within one month the start shows only its day of month, and the end carries the month.
        startDate?.month == endDate.month -> {
            context.getString(
                R.string.ta_calendar_select_btn_two_dates,
                startDate?.format(dayOfMonthFormatter),
                endDate.format(dayMonthLongFormatter)
            )
        }

        else -> {
            // useLongFormat only affects ranges that span two months.
            val formatter = if (useLongFormat) {
                dayMonthLongFormatter
            } else {
                dayMonthShortFormatter
            }

            context.getString(
                R.string.ta_calendar_select_btn_two_dates,
                startDate?.format(formatter),
                endDate.format(formatter)
            )
        }
    }
}
