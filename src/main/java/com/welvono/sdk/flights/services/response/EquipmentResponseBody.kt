/*
 * Gson fills the code, type and name strings of an equipment entry; each may be null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class EquipmentResponseBody(
    @SerializedName("code") val code: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("name") val name: String?
)
