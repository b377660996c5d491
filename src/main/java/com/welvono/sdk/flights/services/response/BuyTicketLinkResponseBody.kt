/*
 * Describes a purchase request read from JSON: target URL, HTTP method, parameters to send and a
 * Unix-seconds expiry.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class BuyTicketLinkResponseBody(
    @SerializedName("url")
    val url: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("params")
    val params: Map<String, String>,
    @SerializedName("expire_at_unix_sec")
    val expireAt: Long,
)
