package com.welvono.sdk.flights

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchFormTest {

    @Test
    fun flightsOpensTheSearchFormWithTheOriginFromGeoIp() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        assertEquals(R.id.searchTicketsFragment, navController.currentDestination?.id)
        val origin = activity.findViewById<android.view.View>(R.id.origin_input)!!.findViewById<TextView>(R.id.tv_input)!!
        waitUntil { origin.text.isNotEmpty() }
        assertEquals("London, LON", origin.text.toString())
    }
}
