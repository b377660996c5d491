package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * Only query0 is non-null; query1 to query11 are nullable, so each of those may be missing and
 * callers must check it.
 */
data class DataResponseBody3(
    @c_2("query0")
    val query0: List<CalendarPriceResponseBody>,
    @c_2("query1")
    val query1: List<CalendarPriceResponseBody>?,
    @c_2("query2")
    val query2: List<CalendarPriceResponseBody>?,
    @c_2("query3")
    val query3: List<CalendarPriceResponseBody>?,
    @c_2("query4")
    val query4: List<CalendarPriceResponseBody>?,
    @c_2("query5")
    val query5: List<CalendarPriceResponseBody>?,
    @c_2("query6")
    val query6: List<CalendarPriceResponseBody>?,
    @c_2("query7")
    val query7: List<CalendarPriceResponseBody>?,
    @c_2("query8")
    val query8: List<CalendarPriceResponseBody>?,
    @c_2("query9")
    val query9: List<CalendarPriceResponseBody>?,
    @c_2("query10")
    val query10: List<CalendarPriceResponseBody>?,
    @c_2("query11")
    val query11: List<CalendarPriceResponseBody>?,
) {
    /**
     * Replaces the generated data-class toString and prints all twelve queries in order, from
     * query0 to query11.
     */
    override fun toString(): String =
        "DataResponseBody(query0=$query0, query1=$query1, query2=$query2, query3=$query3, query4=$query4" +
            ", query5=$query5, query6=$query6, query7=$query7, query8=$query8, query9=$query9, query10=" +
            "$query10, query11=$query11)"
}
