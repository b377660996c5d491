/*
 * Formats numbers with no fraction digits through one shared NumberFormat built once for the
 * locale from currentLocale, shortening long results with a K suffix.
 */
package com.welvono.sdk.internal.utils

import java.text.NumberFormat

private val numberFormat = NumberFormat.getInstance(currentLocale())

internal fun abbreviate(number: Double): String {
    val wholeString = formatWhole(number)
    // Length counts grouping separators, so 1234567 gives "1,234,567" (nine characters) and
    // becomes "1,235K", while 999999 stays "999,999".
    return if (wholeString.length > 7) {
        val numberString = formatWhole(number / 1000)
        "${numberString}K"
    } else {
        wholeString
    }
}

internal fun formatWhole(number: Double): String {
    // Set on every call because the formatter is shared file-level state.
    numberFormat.maximumFractionDigits = 0
    return numberFormat.format(number)
}
