/*
 * Gson model for a batched calendar-price reply that holds up to twelve result lists, keyed query0
 * through query11.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Only query0 is declared non-null. query1 to query11 are nullable, so a key missing from the JSON
 * leaves its list null.
 */
internal data class DataResponseBody3(
    @SerializedName("query0")
    val query0: List<CalendarPriceResponseBody>,
    @SerializedName("query1")
    val query1: List<CalendarPriceResponseBody>?,
    @SerializedName("query2")
    val query2: List<CalendarPriceResponseBody>?,
    @SerializedName("query3")
    val query3: List<CalendarPriceResponseBody>?,
    @SerializedName("query4")
    val query4: List<CalendarPriceResponseBody>?,
    @SerializedName("query5")
    val query5: List<CalendarPriceResponseBody>?,
    @SerializedName("query6")
    val query6: List<CalendarPriceResponseBody>?,
    @SerializedName("query7")
    val query7: List<CalendarPriceResponseBody>?,
    @SerializedName("query8")
    val query8: List<CalendarPriceResponseBody>?,
    @SerializedName("query9")
    val query9: List<CalendarPriceResponseBody>?,
    @SerializedName("query10")
    val query10: List<CalendarPriceResponseBody>?,
    @SerializedName("query11")
    val query11: List<CalendarPriceResponseBody>?,
) {
    /**
     * Replaces the generated data class text with one string that lists all twelve lists in index
     * order, each printed through its own toString.
     */
    override fun toString(): String =
        "DataResponseBody(query0=$query0, query1=$query1, query2=$query2, query3=$query3, query4=$query4" +
            ", query5=$query5, query6=$query6, query7=$query7, query8=$query8, query9=$query9, query10=" +
            "$query10, query11=$query11)"
}
