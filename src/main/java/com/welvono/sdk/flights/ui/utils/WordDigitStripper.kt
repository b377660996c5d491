package com.welvono.sdk.flights.ui.utils

/**
 * The names the callers use for [stripWhitespaceFromFirstWord]: the first word of a text such as
 * "12 345 EUR" (a price and its currency), with the whitespace inside it removed. The text must
 * contain a space.
 */
internal object WordDigitStripper {
    @JvmStatic
    fun stripDigitsFromFirstWord(text: String): String = text.stripWhitespaceFromFirstWord()
}

internal fun String.stripDigitsFromFirstWord(): String = stripWhitespaceFromFirstWord()
