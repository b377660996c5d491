package com.welvono.sdk.internal.network.utils

import C5.a_2
import D5.k_2
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converts request bodies with [k_2] and response bodies with [a_2].
 */
internal class CompositeConverterFactory : Converter.Factory() {
    /**
     * Both delegates are created once per factory and reused for every conversion.
     */
    private val requestDelegate: k_2 = k_2.a()
    private val responseDelegate: a_2 = a_2.a()

    /**
     * The delegate's result, including null, is returned unchanged, so a null still lets Retrofit
     * try later converter factories.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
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
