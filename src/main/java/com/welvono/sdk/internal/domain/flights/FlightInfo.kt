package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

/**
 * One direction of a ticket row in the results: prices (formatted, with currency sign), the
 * formatted departure and arrival times, the airport codes, the flight time and the transfers.
 * The builder names the fields by position in the row (start/end); the row reads them by meaning.
 */
@Keep
data class FlightInfo(
    val id: String,
    val startPrice: String,
    val startBasePrice: String,
    val startBasePriceWithTaxes: Int,
    val startDescription: String,
    val endDescription: String,
    val travelTime: String,
    val startPlaceCode: String,
    val endPlaceCode: String,
    val transfers: List<TransferInfo>,
    val showPricePerPerson: Boolean,
) {
    /**
     * Price for all passengers.
     */
    val price: String
        get() = startPrice

    val pricePerPerson: String
        get() = startBasePrice

    val departTime: String
        get() = startDescription

    val arriveTime: String
        get() = endDescription

    val departIata: String
        get() = startPlaceCode

    val arriveIata: String
        get() = endPlaceCode

    val flightTime: String
        get() = travelTime

    val transferInfo: List<TransferInfo>
        get() = transfers
}
