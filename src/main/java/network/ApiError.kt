package network

import com.welvono.sdk.internal.network.utils.ErrorBody

/**
 * A request the server answered, but not with a usable body. handleResponse turns every such
 * answer into one of these.
 */
sealed class ApiError(message: String?, cause: Throwable? = null) : Exception(message, cause) {

    /** A non-2xx answer other than 500. A 304 means "nothing new yet" to the results poll. */
    class HttpError(val code: Int, val error: ErrorBody? = null) :
        ApiError("HTTP $code${error?.message?.let { ": $it" } ?: ""}")

    /** The server failed (HTTP 500). */
    class ServerFailure(cause: Throwable?) : ApiError("Internal server error", cause)

    /** The call or its body could not be completed or read (timeout, bad JSON, empty body). */
    class Unknown(cause: Throwable?) : ApiError(cause?.message ?: "Unknown network error", cause)
}
