/*
 * Turns a picked start and end date into display text for a date range, and adds flags that tell
 * how much of a range has been picked.
 */
package app.dates

import android.content.Context
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.utils.dayMonthLongFormatter
import com.welvono.sdk.internal.utils.dayMonthShortFormatter
import com.welvono.sdk.internal.utils.dayOfMonthFormatter

fun formatRange(
    context: Context,
    dates: SelectedDates,
    fullMonthName: Boolean = true,
): String {
    val start = dates.startDate
    val end = dates.endDate

    return when {
        start == null && end == null -> ""
        // When only a start date is picked, that date is shown alone in the long day-month form.
        end == null -> if (start != null) {
            start.format(dayMonthLongFormatter).orEmpty()
        } else ""

        // When both dates are in the same month, the start shows only its day and the month name
        // appears once, on the end date.
        start?.month == end.month -> {
            "${start?.format(dayOfMonthFormatter)} – ${end.format(dayMonthLongFormatter)}"
        }

        else -> {
            // For dates in different months, both ends use one formatter, and short month names
            // are used only when fullMonthName is false.
            val formatter = when {
                fullMonthName -> dayMonthLongFormatter
                else -> dayMonthShortFormatter
            }

            "${start?.format(formatter)} – ${end.format(formatter)}"
        }
    }
}

val SelectedDates.isNoneSelected: Boolean
    get() = startDate == null && endDate == null

val SelectedDates.isStartOnly: Boolean
    get() = startDate != null && endDate == null

val SelectedDates.isRangeComplete: Boolean
    get() = startDate != null && endDate != null
