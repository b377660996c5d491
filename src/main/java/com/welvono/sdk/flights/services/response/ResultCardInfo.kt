package com.welvono.sdk.flights.services.response

import m3.c_2

/**
 * All fields are non-null strings; a plain class, so no value equality or copy.
 */
class ResultCardInfo(
    @c_2("vi")
    val viewType: String,
    @c_2("tv")
    val title: String,
    @c_2("su")
    val subtitle: String,
    @c_2("ro")
    val route: String,
    @c_2("pr")
    val price: String,
    @c_2("da")
    val date: String
)
