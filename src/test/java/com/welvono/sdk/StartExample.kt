/*
 * Runs the SDK's public start as a single Robolectric test. After init it calls showScreen for
 * every Screen value in turn, and show() picks up the intent each call queued, builds
 * TravelSdkActivity from it, and reports the navigation graph and destination, the visible view
 * tree and a PNG of the window. A failure to show one screen is printed and the loop goes on, so
 * the test itself fails only if init or showScreen throws.
 */
package com.welvono.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start (README): a host app's part and no more, TravelSdk.init then showScreen for each
 * screen. Robolectric plays the device: it opens the started activity, saves a screenshot under
 * target/ and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "example", apiKey = "example-key"))
        for (screen in TravelSdk.Screen.values()) {
            TravelSdk.showScreen(app, screen)
            // The lowercased screen name is both the printed heading and the file name part; for
            // example, FLIGHTS gives target/start-flights.png.
            runCatching { show(screen.name.lowercase()) }
                .onFailure { println("== ${screen.name.lowercase()}: not shown: $it") }
        }
    }

    private fun show(name: String) {
        // Takes the oldest started intent not yet read. Each loop pass reads one, so this is the
        // intent the latest showScreen queued.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, intent).setup().get()
        // Lets posted work, such as fragment transactions, run before the nav host is read.
        ShadowLooper.idleMainLooper()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        val destination = navHost.navController.currentDestination
        // The label is printed when the destination has one, else its displayName.
        println("== $name: ${activity.javaClass.simpleName}, graph ${activity.resources.getResourceEntryName(navHost.navController.graph.id)}, destination ${destination?.label ?: destination?.displayName}")
        val root = activity.window.decorView
        describe(root, "  ")
        // The window's size after setup. A zero width or height makes createBitmap throw, and that
        // lands in the caller's onFailure.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }

    private fun describe(view: View, indent: String) {
        // A hidden or gone view is skipped along with all its children.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        // runCatching covers an id that has no resource entry name; such a view is printed without
        // an id.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), "$indent  ")
    }
}
