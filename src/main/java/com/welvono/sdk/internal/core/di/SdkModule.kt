/*
 * Builds the SDK's shared dependencies by hand: one Gson set up for LocalDate, three private
 * SharedPreferences files, and the preference stores that each wrap one file together with that
 * Gson. The qualifier annotations pair each SharedPreferences provider with the store parameter
 * that expects it, so no two stores share a file. Every call builds a new object, and nothing is
 * cached here, so the caller decides how many instances exist.
 */
package com.welvono.sdk.internal.core.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.common.CommonPreferencesImpl
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferencesImpl
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferencesImpl
import com.welvono.sdk.internal.core.utils.LocalDateDeserializer
import com.welvono.sdk.internal.core.utils.LocalDateSerializer
import com.welvono.sdk.internal.di.CommonPreferencesQualifier
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.di.FavoriteFlightsPreferencesQualifier
import com.welvono.sdk.internal.di.FlightsPreferencesQualifier
import com.welvono.sdk.internal.di.SdkVersionQualifier
import java.time.LocalDate
import android.content.ContextWrapper
import kotlinx.coroutines.flow.MutableStateFlow

internal object SdkModule {

    fun provideContextWrapper(context: Context): ContextWrapper = ContextWrapper(context)

    /**
     * The flow is seeded once with the language code of the first locale in the current
     * configuration, for example "en". It does not follow later locale changes unless someone sets
     * its value.
     */
    @DefaultValueQualifier
    fun provideLanguageFlow(context: Context): MutableStateFlow<String> =
        MutableStateFlow(context.resources.configuration.locales[0].language)

    @SdkVersionQualifier
    fun getSdkVersion(): String = "1.7.2-a38"

    /**
     * Lenient mode accepts some JSON that strict parsing rejects. The LocalDate serializer and
     * deserializer classes are registered one after the other for the same type.
     */
    fun provideGson(): Gson =
        GsonBuilder()
            .setLenient()
            .registerTypeAdapter(LocalDate::class.java, LocalDateSerializer())
            .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
            .create()

    /**
     * MODE_PRIVATE limits the file to the host app. Each store gets a file with its own name, so
     * keys from different stores cannot collide.
     */
    @CommonPreferencesQualifier
    fun provideCommonSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_common_prefs", Context.MODE_PRIVATE)

    @FlightsPreferencesQualifier
    fun provideFlightsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_flights_prefs", Context.MODE_PRIVATE)

    @FavoriteFlightsPreferencesQualifier
    fun provideFavoriteFlightsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_favorite_flights_prefs", Context.MODE_PRIVATE)

    fun provideCommonPreferences(
        @CommonPreferencesQualifier preferences: SharedPreferences,
        gson: Gson
    ): CommonPreferences = CommonPreferencesImpl(preferences, gson)

    fun provideFlightsPreferences(
        @FlightsPreferencesQualifier preferences: SharedPreferences,
        gson: Gson
    ): FlightsPreferences = FlightsPreferencesImpl(preferences, gson)

    fun provideFavoriteFlightsPreferences(
        @FavoriteFlightsPreferencesQualifier preferences: SharedPreferences,
        gson: Gson
    ): FavoriteFlightsPreferences = FavoriteFlightsPreferencesImpl(preferences, gson)
}
