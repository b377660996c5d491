/*
 * One refund or change rule: whether it is available, plus an optional penalty price.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class TariffInfoResponseBody(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("penalty")
    val penalty: PriceResponseBody?,
)
