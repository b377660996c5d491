package com.welvono.sdk.feature.info

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The INFO screen opened the way a host opens it, against the stub server, read and tapped through
 * what it shows. It waits for the SDK's start to choose a currency, as a user would see it.
 */
class InfoScreen(config: SdkConfig) {
    val activity: TravelSdkActivity

    init {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, config)
        TravelSdk.showScreen(app, TravelSdk.Screen.INFO)
        activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { ComponentHolder.holder.commonPreferences().selectedCurrency != null }
        settle()
    }

    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    val navController: NavController get() = host.navController

    /** The fragment on top: the open sheet, else the screen. */
    val top: Fragment get() = host.childFragmentManager.fragments.last()

    private val topView: View get() = (top as? DialogFragment)?.dialog?.window?.decorView ?: top.requireView()

    /** Runs pending work and lays out every list, so its rows exist as views. */
    fun settle() {
        ShadowLooper.idleMainLooper()
        host.childFragmentManager.fragments.forEach { f -> ((f as? DialogFragment)?.dialog?.window?.decorView ?: f.view)?.let(::layOut) }
        ShadowLooper.idleMainLooper()
    }

    private fun layOut(view: View) {
        if (view is RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 4000)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
    }

    private fun views(view: View = topView): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The texts of the top screen, in order. */
    fun texts(): List<String> = views().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.filter { it.isNotEmpty() }

    /** The list row that shows [text]. */
    fun row(text: String): View {
        var view: View = views().first { it is TextView && it.text.toString() == text }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    fun isChecked(text: String): Boolean = views(row(text)).filterIsInstance<CompoundButton>().single().isChecked

    /** Lists take their rows from a background differ: [check] is retried until it holds. */
    fun eventually(check: () -> Unit) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            settle()
            try {
                return check()
            } catch (e: Throwable) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(20)
            }
        }
    }

    fun tap(text: String) {
        eventually { row(text) }
        row(text).performClick()
        settle()
    }

    fun type(text: String) {
        views().filterIsInstance<EditText>().single().setText(text)
        settle()
    }
}
