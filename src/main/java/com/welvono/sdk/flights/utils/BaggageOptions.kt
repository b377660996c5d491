/*
 * Baggage choices; only full baggage carries a name string, while no baggage carries null.
 */
package com.welvono.sdk.flights.utils

internal enum class BaggageOptions(
    val optionName: String?
) {
    FULL_BAGGAGE("full_baggage"),
    NO_BAGGAGE(null)
}
