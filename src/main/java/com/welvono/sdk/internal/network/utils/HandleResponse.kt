package com.welvono.sdk.internal.network.utils

import kotlinx.coroutines.CancellationException
import network.ApiError
import network.NetworkError
import okhttp3.Headers

/**
 * Turns a [NetworkResponse] into a [Result]: a success runs [block] on the body and the response
 * headers (a mapping that throws becomes a failure); every other outcome becomes a failure
 * holding an [ApiError] or a [NetworkError.NoInternet]. Inline, so [block] may call suspend
 * functions.
 */
internal suspend inline fun <T : Any, R> NetworkResponse<T>.handleResponse(
    block: (body: T, headers: Headers) -> R,
): Result<R> = when (this) {
    is NetworkResponse.Success -> try {
        Result.success(block(body, headers))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    else -> Result.failure(toThrowable())
}

/** The same as [handleResponse]; the currencies use case calls it by this name. */
internal suspend inline fun <T : Any, R> NetworkResponse<T>.mapNetworkResponse(
    block: (body: T, headers: Headers) -> R,
): Result<R> = handleResponse(block)

/** The failure a non-success response stands for. */
internal fun NetworkResponse<*>.toThrowable(): Throwable = when (this) {
    is NetworkResponse.ServerError -> ApiError.HttpError(code, error)
    is NetworkResponse.NetworkError -> NetworkError.NoInternet(ioException)
    is NetworkResponse.InternalServerError -> ApiError.ServerFailure(cause)
    is NetworkResponse.UnknownError -> ApiError.Unknown(cause)
    is NetworkResponse.Success -> IllegalStateException("Not a failure")
}
