package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * All three fields are nullable, so a partial equipment entry still builds and callers must handle
 * each missing value.
 */
data class EquipmentResponseBody(
    @c_2("code") val code: String?,
    @c_2("type") val type: String?,
    @c_2("name") val name: String?
)
