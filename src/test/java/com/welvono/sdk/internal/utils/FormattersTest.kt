package com.welvono.sdk.internal.utils

import android.provider.Settings
import com.welvono.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Durations, leg times and compact prices as the result and calendar rows show them. */
@RunWith(RobolectricTestRunner::class)
class FormattersTest {

    @Test
    fun durationsTimesAndCompactPrices() {
        val context = RuntimeEnvironment.getApplication()
        fun duration(seconds: Long) = DateFormatters.formatDuration(context, seconds, R.string.ta_flight_time_full,
            R.string.ta_flight_time_hours_only, R.string.ta_flight_time_minutes_only)
        assertEquals(context.getString(R.string.ta_flight_time_full, "1", "30"), duration(5400))
        assertEquals(context.getString(R.string.ta_flight_time_hours_only, "2"), duration(7259))
        assertEquals(context.getString(R.string.ta_flight_time_minutes_only, "45"), duration(2700))

        // Leg times come as "yyyy-MM-dd HH:mm" local times and follow the device's 12/24-hour setting.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("19:05", DateFormatters.reformatDateTime(context, "2027-01-20 19:05"))
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        assertEquals("07:05 PM", DateFormatters.reformatDateTime(context, "2027-01-20 19:05"))

        // Up to seven characters a price is whole; a longer one is shown in thousands.
        assertEquals(CompactNumberFormatter.formatWhole(123_456.0), CompactNumberFormatter.abbreviate(123_456.0))
        assertEquals(CompactNumberFormatter.formatWhole(1_235.0) + "K", CompactNumberFormatter.abbreviate(1_234_567.0))
    }
}
