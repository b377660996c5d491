package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

import java.time.LocalDateTime

/**
 * One date of a direct flight's schedule on the ticket card: when it flies, how its price differs
 * from the chosen ticket (formatted and raw), whether it is the chosen one (isCurrent) and whether
 * it can be booked. cityName is the destination city shown when a date is not available.
 */
@Keep
data class StraightFlightTimes(
    val datetime: LocalDateTime,
    val priceDifference: String,
    val priceDiffValue: Double,
    val priceDiffCurrencyCode: String,
    val isCurrent: Boolean,
    val signature: String,
    val isAvailable: Boolean,
    val cityName: String,
    val isReturn: Boolean,
) {
    val date: LocalDateTime
        get() = datetime

    /**
     * The formatted difference, e.g. "+20 €".
     */
    val price: String
        get() = priceDifference

    val priceDiff: Double
        get() = priceDiffValue

    val currencyCode: String
        get() = priceDiffCurrencyCode

    val selected: Boolean
        get() = isCurrent

    val destination: String
        get() = cityName
}
