package com.welvono.sdk.flights.ui.utils

/**
 * Drops the digits of the first word and keeps the rest: "Agent24 Travel" gives "Agent Travel",
 * and a price such as "12 300 EUR" loses its leading number.
 */
internal object WordDigitStripper {

    fun stripDigitsFromFirstWord(text: String): String {
        val trimmed = text.trimStart()
        val end = trimmed.indexOf(' ').let { if (it < 0) trimmed.length else it }
        val first = trimmed.substring(0, end).filterNot { it.isDigit() }
        val rest = trimmed.substring(end)
        return if (first.isEmpty()) rest.trimStart() else first + rest
    }
}

internal fun String.stripDigitsFromFirstWord(): String = WordDigitStripper.stripDigitsFromFirstWord(this)
