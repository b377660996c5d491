package com.welvono.sdk.internal.network.utils

import okhttp3.Headers
import java.io.IOException

/**
 * Retrofit2 generic container class for any [retrofit2.Response].
 *
 * A [NetworkResponse] with body of type [T] is represented by the [Success] sub-class.
 *
 * An error response with an HTTP code and an optional [ErrorBody] is represented by the [ServerError] sub-class.
 *
 * Other representations of error response are [NetworkError], [InternalServerError] and [UnknownError].
 * [NetworkError] will be returned in case of an network IO problems like [java.net.UnknownHostException],
 * [UnknownError] will be returned on timeouts or if an exception occurred during the Retrofit call or during
 * serialization.
 */
sealed class NetworkResponse<out T>(val errorBody: ErrorBody? = null) {
    /**
     * Represents a successful network response (i.e., `status 2xx`).
     *
     * @param T the type of response
     * @property body the body of type [T] of the response
     * @property headers the headers of the response
     */
    class Success<T : Any>(
        val body: T,
        val headers: Headers
    ) : NetworkResponse<T>()

    /**
     * Represents an unsuccessful response other than `500` (e.g. `304` or `4xx`).

     * @property code the HTTP code of the response, `-1` by default
     * @property error the parsed error body, if any
     */
    class ServerError(val code: Int = -1, val error: ErrorBody? = null) : NetworkResponse<Nothing>(error)

    /**
     * Represents an I/O error occurred while communicating to the server.
     */
    class NetworkError(val ioException: IOException) : NetworkResponse<Nothing>()

    /**
     * Represents internal server error `500`
     */
    class InternalServerError(val cause: Throwable?) : NetworkResponse<Nothing>()

    /**
     * Represents any other error occurred during Retrofit call or serialization.
     */
    class UnknownError(val cause: Throwable?) : NetworkResponse<Nothing>()
}
