/*
 * Gson target for search parameters: a nested passengers object plus trip_class and source_kind
 * strings.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class SearchParamsResponseBody(
  @SerializedName("passengers") val passengers: PassengersResponseBody,
  @SerializedName("trip_class") val tripClass: String,
  @SerializedName("source_kind") val sourceKind: String,
)
