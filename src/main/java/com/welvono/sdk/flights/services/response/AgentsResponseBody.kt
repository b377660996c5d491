package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * The id, gate name and label map are each nullable, so an agent entry can lack any of them.
 */
data class AgentsResponseBody(
    @c_2("id") val id: Int?,
    @c_2("gate_name") val gateName: String?,
    @c_2("label") val label: Map<String, NameResponseBody>?,
)
