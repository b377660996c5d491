package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * All three maps are typed non-null, unlike the nullable fields elsewhere.
 */
data class PlacesResponseBody(
    @c_2("airports")
    val airports: Map<String, AirportsResponseBody>,
    @c_2("cities")
    val cities: Map<String, CitiesResponseBody>,
    @c_2("countries")
    val countries: Map<String, CountriesResponseBody>
)
