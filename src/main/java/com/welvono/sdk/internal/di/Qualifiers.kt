package com.welvono.sdk.internal.di

import javax.inject.Qualifier

/** The language flow: the device language code, updated on a locale change. */
@Qualifier
annotation class DefaultValueQualifier

@Qualifier
annotation class CommonPreferencesQualifier

@Qualifier
annotation class FlightsPreferencesQualifier

@Qualifier
annotation class FavoriteFlightsPreferencesQualifier

@Qualifier
annotation class SdkVersionQualifier

/** The Retrofit builder whose converter sends String bodies as they are and reads JSON. */
@Qualifier
annotation class CompositeRetrofitBuilder

/** Marks an interface whose implementation is a hand-written component. */
annotation class SdkComponent

/** The language flow under the name the results screen injects it by: the same binding as [DefaultValueQualifier]. */
typealias LocaleQualifier = DefaultValueQualifier

/** The Retrofit built from the composite builder. */
@Qualifier
annotation class PrimaryQualifier

/** The Retrofit built from the Gson builder. */
@Qualifier
annotation class SecondaryQualifier

/** Marks a provided Retrofit instance. */
@Qualifier
annotation class RetrofitQualifier

/** The Retrofit builder a Retrofit is built from (the composite one). */
@Qualifier
annotation class BuilderQualifier
