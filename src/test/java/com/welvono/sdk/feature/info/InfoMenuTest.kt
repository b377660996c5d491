/*
 * Opens the info screen through TravelSdk.init and showScreen INFO, as a host would, and reads its
 * menu from the RecyclerView. One test checks which rows each config adds. The other taps the
 * feedback and share rows and reads the intents they start.
 */
package com.welvono.sdk.feature.info

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The info screen, opened the way a host opens it. */
@RunWith(RobolectricTestRunner::class)
class InfoMenuTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call inits the SDK again with the given config, so two opens in one test see different
     * configs.
     */
    private fun open(config: SdkConfig): TravelSdkActivity {
        TravelSdk.init(app, config)
        TravelSdk.showScreen(app, TravelSdk.Screen.INFO)
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun TravelSdkActivity.rows(): List<View> {
        val list = findViewById<RecyclerView>(R.id.list)!!
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1080 by 5000 layout box then gives the
        // list room to bind its rows as children.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Only laid-out children are returned, so rows below the 5000-pixel height would be
        // missing.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Null for a row with no titleText view, such as the last row in both expected lists.
     */
    private fun View.title() = findViewById<TextView>(R.id.titleText)?.text?.toString()

    @Test
    fun theMenuShowsWhatTheConfigTurnsOn() {
        val plain = open(SdkConfig(marker = "m", apiKey = "k")).rows().map { it.title() }
        // The plain config gives four titled rows and one untitled final row.
        assertEquals(listOf("Settings", "Region and currency", "About", "Privacy policy", null), plain)

        val full = open(
            SdkConfig(
                marker = "m", apiKey = "k", email = "help@host.example", flightsPriceSettingsEnabled = true,
                enabledInfoItems = setOf(EnabledInfoItems.RATE_APP, EnabledInfoItems.SHARE_APP),
            )
        ).rows().map { it.title() }
        // Compared with the plain list, this config adds Price display after Region and currency,
        // and adds Send feedback, Rate the app and Share the app before the untitled final row.
        assertEquals(
            listOf(
                "Settings", "Region and currency", "Price display", "About", "Privacy policy",
                "Send feedback", "Rate the app", "Share the app", null,
            ),
            full
        )
    }

    @Test
    fun feedbackAndShareHandTheConfigToOtherApps() {
        val activity = open(
            SdkConfig(
                marker = "m", apiKey = "k", email = "help@host.example", appStoreLink = "https://store.example/app",
                enabledInfoItems = setOf(EnabledInfoItems.SHARE_APP),
            )
        )
        activity.rows().first { it.title() == "Send feedback" }.performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("help@host.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("App Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        activity.rows().first { it.title() == "Share the app" }.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The share row starts a chooser, so the share intent itself is in the chooser's
        // EXTRA_INTENT. The typed getParcelableExtra is deprecated on newer APIs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://store.example/app", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
