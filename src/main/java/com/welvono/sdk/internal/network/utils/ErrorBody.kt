package com.welvono.sdk.internal.network.utils

import m3.c_2

/**
 * errorCode defaults to -1 rather than null. NetworkResponseCall uses the all-default ErrorBody()
 * when error parsing fails with r_2.
 */
class ErrorBody (
    @c_2("errorCode") val errorCode: Int? = -1,
    @c_2("status") val status: String? = null,
    @c_2("message") val message: String? = null
)
