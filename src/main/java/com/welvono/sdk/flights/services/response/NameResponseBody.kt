package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Each of the six name forms may be null independently of the others.
 */
internal data class NameResponseBody(
    @c_2("default")
    val default: String?,
    @c_2("from")
    val from: String?,
    @c_2("lookAt")
    val lookAt: String?,
    @c_2("to")
    val to: String?,
    @c_2("where")
    val where: String?,
    @c_2("which")
    val which: String?,
)
