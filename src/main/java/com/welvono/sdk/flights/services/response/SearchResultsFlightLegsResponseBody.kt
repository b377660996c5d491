package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Every field is nullable, so a leg may carry only some of its data. Local date-times stay as
 * strings beside the Unix timestamps; neither is derived from the other here.
 */
internal data class SearchResultsFlightLegsResponseBody(
    @c_2("origin")
    val origin: String?,
    @c_2("destination")
    val destination: String?,
    @c_2("local_departure_date_time")
    val localDepartureDateTime: String?,
    @c_2("local_arrival_date_time")
    val localArrivalDateTime: String?,
    @c_2("departure_unix_timestamp")
    val departureUnixTimestamp: Long?,
    @c_2("arrival_unix_timestamp")
    val arrivalUnixTimestamp: Long?,
    @c_2("operating_carrier_designator")
    val operatingCarrierDesignator: OperatingCarrierDesignatorResponseBody?,
    @c_2("equipment")
    val equipment: EquipmentResponseBody?,
    @c_2("technical_stops")
    val technicalStops: List<TechnicalStopsResponseBody>?,
    @c_2("signature")
    val signature: String?,
)
