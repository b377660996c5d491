package com.welvono.sdk.internal.network.utils

import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A [CallAdapter.Factory] for [NetworkResponse]
 */
internal class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    /**
     * Returning null lets Retrofit try the next call adapter factory. Only methods returning
     * Call<NetworkResponse<Foo>> are claimed here.
     */
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // check first that the return type is a `Call`
        // and that it is a `ParameterizedType`
        check(Call::class.java == getRawType(returnType)) { return null }

        // A bare Call with no type argument fails with IllegalStateException instead of falling
        // through to another factory.
        check(returnType is ParameterizedType)
        { "return type must be parameterized as Call<NetworkResponse<<Foo>> or Call<NetworkResponse<out Foo>>" }

        val responseType =
            getParameterUpperBound(
                0,
                returnType
            ) // the response type is NetworkResponse and should be parameterized

        check(NetworkResponse::class.java == getRawType(responseType)) { return null }

        check(responseType is ParameterizedType)
        { "Response must be parameterized as NetworkResponse<Foo> or NetworkResponse<out Foo>" }

        // For NetworkResponse<out Foo>, the upper bound resolves to Foo, so both declaration forms
        // deserialize the same way.
        val successBodyType =
            getParameterUpperBound(
                0,
                responseType
            ) // the body type of a successful response

        val errorBodyType = object : TypeToken<ErrorBody>() {}.type
        // Passing null searches the converter factories from the first one, so error bodies use
        // the same converter chain as success bodies.
        val errorBodyConverter =
            retrofit.nextResponseBodyConverter<ErrorBody>(null, errorBodyType, annotations)

        return NetworkResponseCallAdapterFactory<Any?>(successBodyType, errorBodyConverter)
    }
}
