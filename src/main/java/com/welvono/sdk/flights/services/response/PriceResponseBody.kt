package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Цена предложения
 */
data class PriceResponseBody(
    @SerializedName("currency_code") val currencyCode : String?,
    @SerializedName("value") val value : Double?
) //PriceResponseBody
