/*
 * Formats a Double with exactly one fractional digit in the locale given by currentLocale(), so
 * 3.0 keeps its trailing zero.
 */
package com.welvono.sdk.internal.utils

import java.text.NumberFormat

fun formatOneDecimal(value: Double): String {
    val formatter = NumberFormat.getInstance(currentLocale())
    formatter.minimumFractionDigits = 1
    formatter.maximumFractionDigits = 1
    return formatter.format(value)
}
