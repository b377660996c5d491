/*
 * Picks a converter by direction: request bodies use the scalars converter and response bodies a
 * Gson converter with a default Gson. Each override only forwards to its delegate, so a null from
 * the delegate lets Retrofit try the next registered factory.
 */
package com.welvono.sdk.internal.network.utils

import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converts request bodies with [ScalarsConverterFactory] and response bodies with [GsonConverterFactory].
 */
internal class CompositeConverterFactory : Converter.Factory() {
    private val requestDelegate: ScalarsConverterFactory = ScalarsConverterFactory.create()
    private val responseDelegate: GsonConverterFactory = GsonConverterFactory.create()

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The scalars factory handles only String, primitives and their boxed forms, returning
        // null for other types.
        return requestDelegate.requestBodyConverter(
            type,
            parameterAnnotations,
            methodAnnotations,
            retrofit
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return responseDelegate.responseBodyConverter(type, annotations, retrofit)
    }

}
