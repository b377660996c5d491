package com.welvono.sdk.feature.info

import android.webkit.WebView
import com.welvono.sdk.R
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pages behind the info menu's about rows: the app's details and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    @Test
    fun aboutShowsTheHostsDetailsAndThePolicyOpensInAWebPage() {
        val screen = InfoScreen(
            SdkConfig(marker = "m", apiKey = "k", appVersion = "2.4.0", appId = "host.app", enabledInfoItems = setOf(EnabledInfoItems.ABOUT_APP))
        )
        screen.tap("About the app")
        assertEquals(R.id.aboutAppFragment, screen.navController.currentDestination?.id)
        assertTrue(screen.texts().containsAll(listOf("Version 2.4.0", "host.app")))
        screen.navController.popBackStack()

        screen.tap("Privacy policy")
        assertEquals(R.id.webViewDialog, screen.navController.currentDestination?.id)
        assertEquals("Privacy policy", screen.texts().single())
        val page = screen.top.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(screen.activity.getString(R.string.ta_policy_url), shadowOf(page).lastLoadedUrl)
    }
}
