package com.welvono.sdk.flights.services.response

import m3.SerializedName

/**
 * Unlike meta.type, this outer type is non-nullable.
 */
internal data class BadgesResponseBody(
  @SerializedName("type") val type: String,
  @SerializedName("meta") val meta: BadgesMetaResponseBody,
)
