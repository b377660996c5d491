package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * The nullable Boolean has three states, so a missing value must not be read as false.
 */
data class TransferTermsResponseBody(
    @c_2("is_virtual_interline") val isVirtualInterline: Boolean?,
)
