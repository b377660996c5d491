/*
 * Gson target for id and name; a missing JSON key leaves that field null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class AlliancesResponseBody(
  @SerializedName("id") val id: Int?,
  @SerializedName("name") val name: String?,
)
