/*
 * Models one flight leg from a search response as Gson reads it; every field is nullable, so an
 * absent JSON key gives null rather than a parse failure.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Times come twice, as local date-time strings and as Unix timestamps; carrier, equipment and
 * technical stops nest their own response bodies.
 */
internal data class SearchResultsFlightLegsResponseBody(
    @SerializedName("origin")
    val origin: String?,
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("local_departure_date_time")
    val localDepartureDateTime: String?,
    @SerializedName("local_arrival_date_time")
    val localArrivalDateTime: String?,
    @SerializedName("departure_unix_timestamp")
    val departureUnixTimestamp: Long?,
    @SerializedName("arrival_unix_timestamp")
    val arrivalUnixTimestamp: Long?,
    @SerializedName("operating_carrier_designator")
    val operatingCarrierDesignator: OperatingCarrierDesignatorResponseBody?,
    @SerializedName("equipment")
    val equipment: EquipmentResponseBody?,
    @SerializedName("technical_stops")
    val technicalStops: List<TechnicalStopsResponseBody>?,
    @SerializedName("signature")
    val signature: String?,
)
