/*
 * Gson model for one city entry, holding its code, country, timezone, airport code list and a map
 * of names; every field may be null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class CitiesResponseBody(
    @SerializedName("code")
    val code: String?,
    @SerializedName("name")
    val name: Map<String, NameResponseBody>?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("airports")
    val airports: List<String>?
)
