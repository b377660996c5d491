package com.welvono.sdk.internal.di

import android.content.Context
import com.google.gson.Gson
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * What the SDK hands every feature component. Each call returns the one shared instance, except
 * the Retrofit builders, which are new each time because a builder is changed by its user.
 */
internal interface FlightsDependencies {
    fun context(): Context

    fun commonPreferences(): CommonPreferences

    fun flightsPreferences(): FlightsPreferences

    fun favoriteFlightsPreferences(): FavoriteFlightsPreferences

    fun gson(): Gson

    fun analyticsTracker(): AnalyticsTracker

    @DefaultValueQualifier
    fun apiKey(): MutableStateFlow<String>

    fun retrofitBuilder(): Retrofit.Builder

    @CompositeRetrofitBuilder
    fun alternateRetrofitBuilder(): Retrofit.Builder

    fun networkClient(): OkHttpClient
}
