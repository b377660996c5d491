/*
 * Walks the info screen's about pages through InfoScreen. The About page shows the configured
 * version and app id, and Back returns to the menu without finishing the activity. The privacy
 * policy opens as a dialog destination whose web view loads the policy URL resource, and a final
 * Back on the menu finishes the activity.
 */
package com.welvono.sdk.feature.info

import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import com.welvono.sdk.R
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pages behind the info menu's about rows: the app's details and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    @Test
    fun aboutShowsTheHostsDetailsAndThePolicyOpensInAWebPageAndBackReturnsToTheMenu() {
        val screen = InfoScreen(
            SdkConfig(marker = "m", apiKey = "k", appVersion = "2.4.0", appId = "host.app", enabledInfoItems = setOf(EnabledInfoItems.ABOUT_APP))
        )
        screen.tap("About the app")
        assertEquals(R.id.aboutAppFragment, screen.navController.currentDestination?.id)
        assertTrue(screen.texts().containsAll(listOf("Version 2.4.0", "host.app")))
        screen.activity.onBackPressedDispatcher.onBackPressed()
        // Back goes through the navigation stack; settle runs the pop so that the current
        // destination reads as the menu.
        screen.settle()
        assertEquals(R.id.infoFragment, screen.navController.currentDestination?.id)
        assertFalse(screen.activity.isFinishing)

        screen.tap("Privacy policy")
        assertEquals(R.id.webViewDialog, screen.navController.currentDestination?.id)
        assertEquals("Privacy policy", screen.texts().single())
        val page = screen.top.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(screen.activity.getString(R.string.ta_policy_url), shadowOf(page).lastLoadedUrl)
        (screen.top as DialogFragment).requireDialog().onBackPressed()
        screen.settle()
        assertEquals(R.id.infoFragment, screen.navController.currentDestination?.id)
        screen.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.activity.isFinishing)
    }
}
