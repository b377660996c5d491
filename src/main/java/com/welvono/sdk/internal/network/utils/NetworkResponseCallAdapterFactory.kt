package com.welvono.sdk.internal.network.utils

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

/**
 * [CallAdapter] that wraps calls into [NetworkResponseCall]
 */
internal class NetworkResponseCallAdapterFactory<S>(
    private val responseType: Type,
    private val errorConverter: Converter<ResponseBody, ErrorBody>
) : CallAdapter<S, Call<NetworkResponse<S>>> {

    /**
     * This only wraps the call; nothing is sent until enqueue is called. Every wrapper shares one
     * error converter.
     */
    override fun adapt(call: Call<S>): Call<NetworkResponse<S>> {
        return NetworkResponseCall(call, errorConverter)
    }

    // We need Type to be returned for deserialization
    override fun responseType(): Type {
        return responseType
    }
}
