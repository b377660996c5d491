package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * The nullable Boolean has three states, so a missing value must not be read as false.
 */
data class VisaRulesResponseBody(
    @c_2("required") val required: Boolean?,
)
