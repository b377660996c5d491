/*
 * Gson target with a required available flag; both penalty fields are nullable Booleans and stay
 * null when absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class IsFromConfigResponseBody(
  @SerializedName("available") val available: Boolean,
  @SerializedName("penalty_currency_code") val penaltyCurrencyCode: Boolean?,
  @SerializedName("penalty_value") val penaltyValue: Boolean?,
)
