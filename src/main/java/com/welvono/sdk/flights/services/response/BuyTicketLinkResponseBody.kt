package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * expireAt holds Unix seconds, per its key, so compare it with seconds, not milliseconds.
 */
internal data class BuyTicketLinkResponseBody(
    @c_2("url")
    val url: String,
    @c_2("method")
    val method: String,
    @c_2("params")
    val params: Map<String, String>,
    @c_2("expire_at_unix_sec")
    val expireAt: Long,
)
