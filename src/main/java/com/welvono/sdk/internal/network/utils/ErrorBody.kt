package com.welvono.sdk.internal.network.utils

import com.google.gson.annotations.SerializedName

/**
 * errorCode defaults to -1 rather than null. NetworkResponseCall uses the all-default ErrorBody()
 * when error parsing fails with JsonParseException.
 */
class ErrorBody (
    @SerializedName("errorCode") val errorCode: Int? = -1,
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
