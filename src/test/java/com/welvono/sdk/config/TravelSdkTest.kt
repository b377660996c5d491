/*
 * Robolectric tests of the TravelSdk entry points. init and showScreen start TravelSdkActivity
 * with the asked navigation graph in the graph_id extra, and the activity finishes when no graph
 * is given. updateConfig swaps the stored config object, and a locale-change broadcast updates the
 * language flow held by the component.
 */
package com.welvono.sdk.config

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.welvono.sdk.R
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.internal.di.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TravelSdkTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun initWithEveryKeyAndShowScreenStartTheActivityOnTheAskedGraph() {
        TravelSdk.init(
            app,
            SdkConfig(marker = "m", apiKey = "k", appsflyerDevKey = "af-dev-key", advertising = AdvertisingConfig(appodealApiKey = "appodeal-key"))
        )
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        val flights = shadowOf(app).nextStartedActivity
        assertEquals(TravelSdkActivity::class.java.name, flights.component?.className)
        // 0 is the default returned when the extra is absent, so a missing graph fails here.
        assertEquals(R.navigation.ta_flights, flights.getIntExtra("graph_id", 0))

        TravelSdk.showScreen(app, TravelSdk.Screen.INFO)
        // The activity is built from the intent the INFO call queued, so the check covers what
        // that intent opens, not only what it holds.
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        assertEquals(R.id.ta_info, navController.graph.id)
        assertEquals(R.id.infoFragment, navController.currentDestination?.id)
    }

    @Test
    fun anIntentWithoutAGraphFinishesTheActivity() {
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateConfigReplacesTheConfig() {
        TravelSdk.init(app, SdkConfig(marker = "first", apiKey = "k"))
        val next = SdkConfig(marker = "second", apiKey = "k2", email = "a@b.example")
        TravelSdk.updateConfig(next)
        assertSame(next, TravelSdk.config)
    }

    @Test
    fun aLocaleChangeReachesTheLanguageFlow() {
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        // The flow is taken before the locale changes, so the assertion checks that this same flow
        // object receives the new value.
        val languages = ComponentHolder.holder.apiKey()
        RuntimeEnvironment.setQualifiers("de")
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // The broadcast is delivered on the main looper; idling it lets the receiver run before
        // the value is read.
        ShadowLooper.idleMainLooper()
        assertEquals("de", languages.value)
    }
}
