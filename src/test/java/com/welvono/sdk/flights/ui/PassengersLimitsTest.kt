/*
 * Robolectric test of the passengers sheet on the flights search form, run against TestServer. It
 * opens the sheet from the form's passengers input and raises the counters up to their limits,
 * checking which plus and minus buttons are enabled. It confirms the choice with Business class
 * and reads the form's summary label. It then reopens the sheet, changes a counter, cancels, and
 * checks the label kept the confirmed choice. openSheet finds the sheet as a DialogFragment in the
 * form's child fragment manager.
 */
package com.welvono.sdk.flights.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The passengers sheet: at least one adult, no more infants than adults, at most 6 children and 9 in all. */
@RunWith(RobolectricTestRunner::class)
class PassengersLimitsTest {

    @Test
    fun theSheetKeepsTheLimitsAndReportsOnlyAConfirmedChoice() {
        TestServer.use()
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.FLIGHTS)
        val activity = Robolectric.buildActivity(TravelSdkActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val form = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val passengers = form.requireView().findViewById<View>(R.id.passengers_input)!!.findViewById<TextView>(R.id.tv_input)!!
        // The label is filled after the form's view is created, so the test waits until it has
        // text before reading the default.
        waitUntil { passengers.text.isNotEmpty() }
        assertEquals("1 passenger, Economy", passengers.text.toString())

        val sheet = openSheet(form.requireView(), form)
        fun button(counter: Int, id: Int) = sheet.requireView().findViewById<View>(counter)!!.findViewById<View>(id)!!
        fun plus(counter: Int) = button(counter, R.id.iv_count_plus)
        // With the default single adult, the adults minus button is disabled.
        assertFalse(button(R.id.adults_counter, R.id.iv_count_minus).isEnabled)
        // One infant with one adult reaches the infant limit, so the infant plus button becomes
        // disabled.
        plus(R.id.babies_counter).performClick(); waitUntil { !plus(R.id.babies_counter).isEnabled }
        // The looper is idled after each click so every click lands on updated counter state; six
        // clicks take children to 6.
        repeat(6) { plus(R.id.children_counter).performClick(); ShadowLooper.idleMainLooper() }
        assertFalse(plus(R.id.children_counter).isEnabled)
        // Now 1 adult + 1 infant + 6 children = 8, so one more adult is still allowed.
        assertTrue(plus(R.id.adults_counter).isEnabled)
        // The second adult brings the total to 9, which disables the adults plus button.
        plus(R.id.adults_counter).performClick(); waitUntil { !plus(R.id.adults_counter).isEnabled }
        // The infant plus button stays disabled though infants (1) are now fewer than adults (2),
        // because the total is already 9.
        assertFalse(plus(R.id.babies_counter).isEnabled)
        sheet.requireView().findViewById<View>(R.id.business)!!.performClick()
        sheet.requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
        // Only confirm passes the choice to the form: 2 + 1 + 6 = 9 passengers in Business.
        waitUntil { passengers.text.toString() == "9 passengers, Business" }

        val again = openSheet(form.requireView(), form)
        again.requireView().findViewById<View>(R.id.adults_counter)!!.findViewById<View>(R.id.iv_count_minus)!!.performClick()
        again.dialog!!.cancel()
        // Waits until the cancelled sheet is removed, so the label check below runs after any
        // dismissal callbacks.
        waitUntil { !again.isAdded }
        assertEquals("9 passengers, Business", passengers.text.toString())
    }

    /**
     * Clicks the passengers input, then waits for an added DialogFragment with a view. It returns
     * the first added DialogFragment in the form's child fragment manager.
     */
    private fun openSheet(formView: View, form: androidx.fragment.app.Fragment): DialogFragment {
        formView.findViewById<View>(R.id.passengers_input)!!.performClick()
        waitUntil { form.childFragmentManager.fragments.any { it is DialogFragment && it.isAdded && it.view != null } }
        return form.childFragmentManager.fragments.first { it is DialogFragment && it.isAdded } as DialogFragment
    }
}
