package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Response can be deserialized from simple java models classes with gson
 * libs
 * */
internal class SearchResponseBody(
    @SerializedName(value = "results_url")
    val resultsUrl: String,
    @SerializedName(value = "search_id")
    val searchId: String,
    @SerializedName(value = "places")
    val places: PlacesResponseBody,
    @SerializedName(value = "results_ttl_ms")
    val resultsTtlMs: Long,
)
