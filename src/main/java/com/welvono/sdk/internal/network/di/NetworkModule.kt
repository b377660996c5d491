/*
 * Builds the networking objects by hand: an OkHttpClient with fixed timeouts, four interceptors
 * and a disk cache, plus two Retrofit.Builder variants that differ only in converters. Callers
 * pass a builder and client to provideRetrofit, then its result to provideCurrenciesApi. Only the
 * timeout constants are held.
 */
package com.welvono.sdk.internal.network.di

import interceptors.AppInterceptor
import app.network.BaseUrlInterceptor
import interceptors.NetworkInterceptor
import api.CurrenciesApi
import android.content.Context
import com.google.gson.Gson
import com.welvono.sdk.internal.di.CompositeRetrofitBuilder
import com.welvono.sdk.internal.network.utils.CompositeConverterFactory
import com.welvono.sdk.internal.network.utils.NetworkResponseAdapterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object NetworkModule {

    /**
     * All values are seconds; callTimeout caps the whole call including redirects and retries, so
     * it ends a slow call even when no single phase exceeds its own limit.
     */
    private const val connectTimeout = 10L
    private const val readTimeout = 10L
    private const val writeTimeout = 30L
    private const val callTimeout = 60L

    fun provideOkHttpClient(
        context: Context,
        appInterceptor: AppInterceptor,
        networkInterceptor: NetworkInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .callTimeout(callTimeout, TimeUnit.SECONDS)
            .addInterceptor(appInterceptor)
            .addInterceptor(BaseUrlInterceptor())
            .addInterceptor(networkInterceptor)
            .addInterceptor(loggingInterceptor)
            .cache(Cache(context.cacheDir, 1024 * 1024))
            .build()
    }

    fun provideRetrofitBuilderForGson(gson: Gson): Retrofit.Builder {
        return Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    fun provideAppInterceptor(): AppInterceptor = AppInterceptor()

    @CompositeRetrofitBuilder
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(CompositeConverterFactory())
    }

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // HEADERS logs request and response lines and headers but never bodies.
            setLevel(HttpLoggingInterceptor.Level.HEADERS)
        }
    }

    fun provideNetworkInterceptor(): NetworkInterceptor = NetworkInterceptor()

    fun provideRetrofit(
        builder: Retrofit.Builder,
        client: OkHttpClient,
    ): Retrofit {
        // Retrofit requires the base URL to end with '/'; relative endpoint paths resolve against
        // it.
        return builder.baseUrl("https://www.tripfinder.example/").client(client).build()
    }

    fun provideCurrenciesApi(retrofit: Retrofit): CurrenciesApi {
        return retrofit.create(CurrenciesApi::class.java)
    }
}
