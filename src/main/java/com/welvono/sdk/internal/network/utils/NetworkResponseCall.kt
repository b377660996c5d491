/*
 * Wraps a Retrofit Call so that every outcome reaches the caller's onResponse as a successful
 * Response carrying a NetworkResponse. enqueue forwards to the delegate and classifies the result:
 * 2xx by body presence, 304 and 500 by code, other codes by whether the error body parses, and
 * thrown failures by exception type. Only asynchronous use works, since execute throws.
 */
package com.welvono.sdk.internal.network.utils

import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException as GsonMalformedJsonException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_MODIFIED
import java.net.SocketTimeoutException

/**
 * Wraps a [Call] and delivers every outcome as a successful [Response] holding a [NetworkResponse]
 */
internal class NetworkResponseCall<S>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<ResponseBody, ErrorBody>
) : Call<NetworkResponse<S>> {

    /**
     * The delegate is cloned too, because a Retrofit Call can run only once; the copy shares the
     * same errorConverter.
     */
    override fun clone() =
        NetworkResponseCall(delegate.clone(), errorConverter)

    override fun cancel() = delegate.cancel()

    override fun enqueue(callback: Callback<NetworkResponse<S>>) {
        return delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                val headers = response.headers()
                val body = response.body()
                val code = response.code()
                val error = response.errorBody()

                // isSuccessful means a 2xx code; a 2xx with a null body, such as an empty 204,
                // cannot build Success, whose body must be non-null, so it becomes
                // UnknownError(null).
                if (response.isSuccessful) {
                    if (body != null) {
                        callback.onResponse(
                            this@NetworkResponseCall,
                            Response.success(NetworkResponse.Success(body, headers))
                        )
                    } else {
                        callback.onResponse(
                            this@NetworkResponseCall,
                            Response.success(NetworkResponse.UnknownError(null))
                        )
                    }
                } else {
                    when (code) {
                        // 304 skips error-body parsing and yields ServerError(304) with a null
                        // errorBody.
                        HTTP_NOT_MODIFIED -> {
                            callback.onResponse(
                                this@NetworkResponseCall,
                                Response.success(NetworkResponse.ServerError(code))
                            )
                        }
                        // A 500 never reads the body and carries a null cause, so callers learn
                        // only the class.
                        HTTP_INTERNAL_ERROR -> {
                            callback.onResponse(
                                this@NetworkResponseCall,
                                Response.success(NetworkResponse.InternalServerError(null))
                            )
                        }
                        else -> {
                            // A content length of -1 (unknown) still attempts parsing; only an
                            // explicit 0 skips it. If parsing fails with JsonParseException, the result is an
                            // empty ErrorBody and the response is still reported as ServerError;
                            // any other exception gives null.
                            val errorParsed = if (error != null && error.contentLength() != 0L) {
                                try {
                                    // For example, a 404 whose body is {"errorCode":7} becomes
                                    // ServerError(404) holding an ErrorBody with errorCode 7.
                                    errorConverter.convert(error)
                                } catch (e: JsonParseException) {
                                    // This catch must stay before the general one, or malformed
                                    // JSON would give null and end as UnknownError instead of
                                    // ServerError.
                                    ErrorBody()
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                null
                            }

                            // A null here, from a missing or empty body or a non-JSON failure,
                            // yields UnknownError(null), and the HTTP code is not kept.
                            if (errorParsed != null) {
                                callback.onResponse(
                                    this@NetworkResponseCall,
                                    Response.success(NetworkResponse.ServerError(code, errorParsed))
                                )
                            } else {
                                callback.onResponse(
                                    this@NetworkResponseCall,
                                    Response.success(NetworkResponse.UnknownError(null))
                                )
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                // when matches top-down: SocketTimeoutException and several of the parse and
                // encoding exceptions are IOException subclasses, so listing them first keeps them
                // out of the NetworkError branch.
                val networkResponse = when (t) {
                    is SocketTimeoutException -> {
                        NetworkResponse.UnknownError(t)
                    }
                    is MalformedJsonException,
                    is GsonMalformedJsonException,
                    is JsonParseException,
                    is JSONException,
                    is UnsupportedEncodingException -> {
                        NetworkResponse.UnknownError(t)
                    }
                    is IOException -> {
                        // Remaining IOExceptions, such as an unknown host or a refused connection,
                        // become NetworkError.
                        NetworkResponse.NetworkError(t)
                    }
                    else -> {
                        NetworkResponse.UnknownError(t)
                    }
                }

                // Failures are also reported as Response.success, so this class never calls
                // callback.onFailure.
                callback.onResponse(this@NetworkResponseCall, Response.success(networkResponse))
            }

        })
    }

    /**
     * Blocking use is rejected; callers must go through enqueue, which Retrofit's suspend-function
     * support uses.
     */
    override fun execute() =
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")

    override fun isCanceled() = delegate.isCanceled

    override fun isExecuted() = delegate.isExecuted

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
