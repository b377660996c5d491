/*
 * Gson model holding airports, cities and countries, each a map from JSON object key to its
 * response body.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class PlacesResponseBody(
    @SerializedName("airports")
    val airports: Map<String, AirportsResponseBody>,
    @SerializedName("cities")
    val cities: Map<String, CitiesResponseBody>,
    @SerializedName("countries")
    val countries: Map<String, CountriesResponseBody>
)
