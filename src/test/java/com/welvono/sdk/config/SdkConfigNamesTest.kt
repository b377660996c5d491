/*
 * Checks, without Robolectric, that reading the config before any init throws, and how names map
 * to config enums. Corner and icon names match regardless of case and fall back to a default for
 * unknown input. Info item names are case-sensitive: the lowercase forms match, while the
 * constant's own upper-case name and an unknown name both give null.
 */
package com.welvono.sdk.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

// A plain JVM test: TravelSdk here is a fresh copy, never initialised by the Robolectric tests.
class SdkConfigNamesTest {

    @Test
    fun configBeforeInitThrows() {
        val error = assertThrows(IllegalStateException::class.java) { TravelSdk.config }
        assertEquals("Init Sdk first!", error.message)
    }

    @Test
    fun cornerAndIconNamesIgnoreCaseAndFallBack() {
        assertEquals(CornerType.SHARP, CornerType.getByName("Sharp"))
        assertEquals(CornerType.ROUND, CornerType.getByName("ROUND"))
        assertEquals(CornerType.DEFAULT, CornerType.getByName("oval"))
        assertEquals(IconsType.LINE, IconsType.getByName("LINE"))
        assertEquals(IconsType.TINT, IconsType.getByName("tint"))
        assertEquals(IconsType.FILLED, IconsType.getByName(""))
    }

    @Test
    fun infoItemNamesAreCaseSensitive() {
        assertEquals(EnabledInfoItems.RATE_APP, EnabledInfoItems.getByName("rate_app"))
        assertEquals(EnabledInfoItems.FAVORITES, EnabledInfoItems.getByName("favorites"))
        // The enum constant's own spelling is not accepted.
        assertNull(EnabledInfoItems.getByName("RATE_APP"))
        assertNull(EnabledInfoItems.getByName("settings"))
    }
}
