package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

/**
 * A direct-flight row of the results: cheapest prices (formatted), airline logos and names, the
 * outbound date with its departure times and, for a round trip, the return date with its times.
 * endDescription and endTime are null for a one-way schedule.
 */
@Keep
data class StraightFlightsInfo(
    val flightsId: String,
    val startPrice: String,
    val startBasePrice: String,
    val companyLogos: List<String>,
    val tags: List<String>,
    val startDescription: String,
    val startTime: List<String>,
    val endDescription: String?,
    val endTime: List<String>?,
    val showPricePerPerson: Boolean,
) {
    val id: String
        get() = flightsId

    val price: String
        get() = startPrice

    val pricePerPerson: String
        get() = startBasePrice

    /**
     * Logo URLs, one per airline.
     */
    val icons: List<String>
        get() = companyLogos

    /**
     * Airline names, in the order of icons.
     */
    val carriers: List<String>
        get() = tags

    val departDate: String
        get() = startDescription

    val departTime: List<String>
        get() = startTime

    val returnDate: String?
        get() = endDescription

    val returnTime: List<String>?
        get() = endTime
}
