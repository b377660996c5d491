/*
 * Gson-mapped country record: a code plus names keyed by string, both nullable.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class CountriesResponseBody(
    @SerializedName("code") val code : String?,
    @SerializedName("name") val name : Map<String, NameResponseBody>?
) //CountriesResponseBody
