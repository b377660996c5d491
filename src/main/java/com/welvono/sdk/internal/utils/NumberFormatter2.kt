/*
 * Formats doubles with a new NumberFormat for currentLocale on each call; formatMaxDigits drops
 * trailing zeros, so 2.5 with two digits prints "2.5", while formatFixedDigits pads it to "2.50".
 */
package com.welvono.sdk.internal.utils

import java.text.NumberFormat

internal fun formatMaxDigits(number: Double, maxDigits: Int = 1): String {
    val format = NumberFormat.getInstance(currentLocale())
    format.maximumFractionDigits = maxDigits
    return format.format(number)
}

internal fun formatFixedDigits(number: Double, fixedDigits: Int = 1): String {
    val format = NumberFormat.getInstance(currentLocale())
    format.maximumFractionDigits = fixedDigits
    format.minimumFractionDigits = fixedDigits
    return format.format(number)
}

/**
 * A converted Int has no fraction, so maxDigits never adds decimals here.
 */
internal fun formatInt(number: Int, maxDigits: Int = 1): String =
    formatMaxDigits(number.toDouble(), maxDigits)
