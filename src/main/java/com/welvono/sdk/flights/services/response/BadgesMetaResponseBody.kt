/*
 * Gson target for a badge meta block: a nullable type, a string-to-string name map and nested
 * colors.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class BadgesMetaResponseBody(
  @SerializedName("type") val type: String?,
  @SerializedName("name") val name: Map<String, String>,
  @SerializedName("colors") val colors: ColorsResponseBody
)
