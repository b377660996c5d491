/*
 * Gson deserialization target for the name, code, city_code, coordinates and has_transit_zone
 * keys; every field is nullable, so absent keys become null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class AirportsResponseBody(
  @SerializedName("name") val name: Map<String, NameResponseBody>?,
  @SerializedName("code") val code: String?,
  @SerializedName("city_code") val cityCode: String?,
  @SerializedName("coordinates") val coordinates: SearchResultsCoordinatesResponseBody?,
  @SerializedName("has_transit_zone") val hasTransitZone: Boolean?,
)
