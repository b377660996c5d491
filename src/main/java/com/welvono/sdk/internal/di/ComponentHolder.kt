package com.welvono.sdk.internal.di

import com.welvono.sdk.config.TravelSdkInitializer

/** Filled by TravelSdk.init; the feature components and the locale receiver read it. */
internal object ComponentHolder {
    lateinit var component: TravelSdkInitializer

    val holder: FlightsDependencies
        get() = component
}
