package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Name maps string keys to name bodies; every field may be null.
 */
data class CitiesResponseBody(
    @c_2("code")
    val code: String?,
    @c_2("name")
    val name: Map<String, NameResponseBody>?,
    @c_2("country")
    val country: String?,
    @c_2("timezone")
    val timezone: String?,
    @c_2("airports")
    val airports: List<String>?
)
