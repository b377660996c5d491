/*
 * Gson-mapped currency amount that reads the camelCase currencyCode key, unlike
 * PriceResponseBody's currency_code.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class PriceDiffResponseBody(
    @SerializedName("currencyCode") val currencyCode : String,
    @SerializedName("value") val value : Double
) //PriceDiffResponseBody
