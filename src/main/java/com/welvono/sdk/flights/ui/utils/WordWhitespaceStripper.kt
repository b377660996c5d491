package com.welvono.sdk.flights.ui.utils

// Text before the first space (all of it when there is none), without any other whitespace
// characters in it
internal fun String.stripWhitespaceFromFirstWord(): String {
    val firstWord = substringBefore(" ")

    return firstWord.filterNot { it.isWhitespace() }
}
