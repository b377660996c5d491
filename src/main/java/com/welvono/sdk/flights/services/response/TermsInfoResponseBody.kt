/*
 * Gson model wrapping the nullable is_from_config object as IsFromConfigResponseBody.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class TermsInfoResponseBody(
    @SerializedName("is_from_config")
    val isFromConfig: IsFromConfigResponseBody?
)
