package com.welvono.sdk.internal.utils

/** The number formatting of CompactNumberFormatter.kt under the object name the builders use. */
object CompactNumberFormatter {
    fun formatWhole(number: Double): String = com.welvono.sdk.internal.utils.formatWhole(number)

    fun abbreviate(number: Double): String = com.welvono.sdk.internal.utils.abbreviate(number)
}

internal fun Double.formatWhole(): String = formatWhole(this)

internal fun Double.abbreviate(): String = abbreviate(this)
