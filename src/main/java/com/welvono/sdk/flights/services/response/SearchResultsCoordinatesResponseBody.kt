/*
 * Gson target for lat and lng; each stays null when its key is absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class SearchResultsCoordinatesResponseBody(
  @SerializedName("lat") val lat: Double?,
  @SerializedName("lng") val lng: Double?,
)
