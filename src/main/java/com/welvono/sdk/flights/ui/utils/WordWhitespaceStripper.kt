package com.welvono.sdk.flights.ui.utils

// Text before the first space, without any other whitespace characters in it
internal fun String.stripWhitespaceFromFirstWord(): String {
    // The receiver must contain a space; otherwise indexOf returns -1 and substring throws.
    val firstWord = substring(0, indexOf(" "))

    return firstWord.filterNot { it.isWhitespace() }
}
