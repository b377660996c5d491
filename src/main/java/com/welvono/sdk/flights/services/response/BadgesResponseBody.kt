/*
 * Gson target pairing a type string with its nested meta object.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class BadgesResponseBody(
  @SerializedName("type") val type: String,
  @SerializedName("meta") val meta: BadgesMetaResponseBody,
)
