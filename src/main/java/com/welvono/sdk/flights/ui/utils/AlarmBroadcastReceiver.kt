/*
 * When the broadcast arrives, injects the flights preferences and sets the flag to update search
 * results; the context and intent are not read.
 */
package com.welvono.sdk.flights.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import javax.inject.Inject

internal class AlarmBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var flightsPrefs: FlightsPreferences

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection must run first, because reading the lateinit flightsPrefs before it throws.
        FlightsComponent.get().inject(this)
        flightsPrefs.setUpdateSearchResults(true)
    }
}
