/*
 * Shows the SDK's dialog fragments in a themed activity and records every fragment result sent
 * under their three request keys. show commits a dialog and idles the main looper, and click
 * presses a button by id and idles again. The test then reads the recorded key and bundle to see
 * which result each button sends, what a cancel sends, and which buttons send nothing.
 */
package com.welvono.sdk.internal.ui.views

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.views.dialogs.ConfirmationDialogFragment
import com.welvono.sdk.internal.ui.views.dialogs.InformationDialogFragment
import com.welvono.sdk.internal.ui.views.dialogs.VerticalConfirmationDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

class DialogHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the dialogs' views inflate with the SDK theme.
        setTheme(R.style.TaTheme)
        super.onCreate(savedInstanceState)
    }
}

/** The screens' dialogs answer through fragment results: which button, or a cancel, says what. */
@RunWith(RobolectricTestRunner::class)
class DialogResultsTest {

    private lateinit var host: DialogHost
    /**
     * Request key and bundle, in delivery order.
     */
    private val results = mutableListOf<Pair<String, Bundle>>()

    @Before
    fun listen() {
        // setup takes the activity through to resumed, so results reach the listeners at once.
        host = Robolectric.buildActivity(DialogHost::class.java).setup().get()
        for (key in listOf(ConfirmationDialogFragment.REQUEST_KEY, VerticalConfirmationDialogFragment.REQUEST_KEY,
            InformationDialogFragment.REQUEST_KEY)) {
            // The host is the lifecycle owner, so listening ends with the activity.
            host.supportFragmentManager.setFragmentResultListener(key, host) { k, b -> results += k to b }
        }
    }

    private fun show(dialog: DialogFragment): DialogFragment {
        dialog.show(host.supportFragmentManager, "dialog")
        // The show transaction only commits when the main looper runs, and click needs the
        // dialog's view.
        ShadowLooper.idleMainLooper()
        return dialog
    }

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<Button>(id)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun buttonsAndCancelGiveTheirResults() {
        val exit = show(ConfirmationDialogFragment.newInstance(R.string.ta_appbar_title, null, R.string.ta_appbar_back,
            R.string.ta_fullscreen_error_retry, tag = "exit"))
        exit.click(R.id.btn_positive)
        // single requires this to be the only result so far.
        assertEquals(true, results.single().second.getBoolean(ConfirmationDialogFragment.RESULT_KEY))
        assertEquals("exit", results.single().second.getString(ConfirmationDialogFragment.TAG))
        assertFalse(exit.isAdded)

        // Back or an outside tap answers like the negative button.
        val cancelled = show(ConfirmationDialogFragment.newInstance(R.string.ta_appbar_title, null, R.string.ta_appbar_back,
            R.string.ta_fullscreen_error_retry))
        cancelled.requireDialog().cancel()
        ShadowLooper.idleMainLooper()
        // The default of true makes the assert fail if the result key is missing.
        assertEquals(false, results.last().second.getBoolean(ConfirmationDialogFragment.RESULT_KEY, true))

        // The stacked dialog answers only its positive button; the notice only its button.
        results.clear()
        show(VerticalConfirmationDialogFragment.newInstance(R.string.ta_appbar_title, R.string.ta_appbar_filters,
            R.string.ta_appbar_back, R.string.ta_fullscreen_error_retry)).click(R.id.negative_button)
        // The stacked dialog's negative button sends no result.
        assertEquals(0, results.size)
        show(VerticalConfirmationDialogFragment.newInstance(R.string.ta_appbar_title, R.string.ta_appbar_filters,
            R.string.ta_appbar_back, R.string.ta_fullscreen_error_retry)).click(R.id.positive_button)
        show(InformationDialogFragment.newInstance(R.string.ta_appbar_title, button = R.string.ta_appbar_back)).click(R.id.button)
        assertEquals(listOf(VerticalConfirmationDialogFragment.REQUEST_KEY, InformationDialogFragment.REQUEST_KEY), results.map { it.first })
        // Each result key is read as its request key with "request" replaced by "result".
        assertEquals(listOf(true, true), results.map { it.second.getBoolean(it.first.replace("request", "result")) })
    }
}
