package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Wraps only the nullable config flag body, which may be absent.
 */
data class TermsInfoResponseBody(
    @c_2("is_from_config")
    val isFromConfig: IsFromConfigResponseBody?
)
