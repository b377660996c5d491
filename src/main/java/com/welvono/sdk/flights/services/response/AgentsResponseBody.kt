/*
 * Gson fills an agent entry from its id, gate_name and string-keyed label map; each stays null
 * when absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class AgentsResponseBody(
    @SerializedName("id") val id: Int?,
    @SerializedName("gate_name") val gateName: String?,
    @SerializedName("label") val label: Map<String, NameResponseBody>?,
)
