package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Цвета для светлой и тёмной темы
 */
data class ColorsResponseBody(
    @SerializedName("light") val light : String,
    @SerializedName("dark") val dark : String
) //ColorsResponseBody
