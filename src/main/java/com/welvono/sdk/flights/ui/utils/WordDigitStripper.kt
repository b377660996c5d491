package com.welvono.sdk.flights.ui.utils

/**
 * The amount of a price text, as analytics reports it: the leading number with its group
 * separators dropped, so "12 345 EUR" (or with no-break spaces) gives "12345" and "99.50 $" gives
 * "99.50". A text that does not start with a digit gives its first word.
 */
internal object WordDigitStripper {

    fun stripDigitsFromFirstWord(text: String): String {
        val trimmed = text.trim()
        if (trimmed.firstOrNull()?.isDigit() != true) {
            return trimmed.substringBefore(' ')
        }
        val amount = trimmed.takeWhile { it.isDigit() || it.isWhitespace() || it == '\u00A0' || it == '\u202F' || it == '.' || it == ',' }
        return amount.filterNot { it.isWhitespace() || it == '\u00A0' || it == '\u202F' }.trimEnd('.', ',')
    }
}

internal fun String.stripDigitsFromFirstWord(): String = WordDigitStripper.stripDigitsFromFirstWord(this)
