/*
 * Gson model of six strings read from two-letter JSON keys, such as title from "tv" and price from
 * "pr".
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

class ResultCardInfo(
    @SerializedName("vi")
    val viewType: String,
    @SerializedName("tv")
    val title: String,
    @SerializedName("su")
    val subtitle: String,
    @SerializedName("ro")
    val route: String,
    @SerializedName("pr")
    val price: String,
    @SerializedName("da")
    val date: String
)
