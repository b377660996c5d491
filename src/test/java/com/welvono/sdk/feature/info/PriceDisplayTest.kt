/*
 * Drives the info screen's price display setting and then its currency picker through InfoScreen,
 * in one Robolectric test checking that the chosen price mode survives the trip into the picker
 * and back. The cached currency list is seeded before any tap. The mode is then switched, a
 * currency is searched for and picked, and the screen is checked again after returning.
 */
package com.welvono.sdk.feature.info

import com.welvono.sdk.R
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The price display setting and the currency picker it opens. */
@RunWith(RobolectricTestRunner::class)
class PriceDisplayTest {

    @Test
    fun thePriceModeAndTheCurrencyPickedAreKept() {
        val screen = InfoScreen(SdkConfig(marker = "m", apiKey = "k", flightsPriceSettingsEnabled = true))
        // Seeded before the picker opens with two currencies outside the short list, so the search
        // for "yen" below has one match and one entry it must leave out.
        ComponentHolder.holder.commonPreferences().setCachedCurrencies(
            listOf(CurrencyDTO("JPY", "Yen", "¥", null, null, null), CurrencyDTO("GBP", "Pound sterling", "£", null, null, null))
        )
        screen.tap("Price display")
        // All passengers is the mode before any change is made.
        assertTrue(screen.isChecked("Price for all passengers"))
        screen.tap("Price per passenger")
        screen.eventually {
            assertTrue(screen.isChecked("Price per passenger"))
            assertFalse(screen.isChecked("Price for all passengers"))
        }

        screen.tap("Currency")
        assertEquals(R.id.currenciesFragment, screen.navController.currentDestination?.id)
        screen.eventually {
            assertTrue(screen.texts().containsAll(listOf("Euro", "Russian rouble", "US dollar", "Show all currencies")))
            // US dollar is the currency selected at the start.
            assertTrue(screen.isChecked("US dollar"))
        }
        screen.tap("Show all currencies")
        screen.type("yen")
        screen.eventually {
            assertEquals(listOf("Yen", "JPY"), screen.texts().takeLast(2))
            assertFalse("Pound sterling" in screen.texts())
        }
        screen.tap("Yen")

        assertEquals(R.id.priceDisplayFragment, screen.navController.currentDestination?.id)
        screen.eventually {
            assertTrue(screen.isChecked("Price per passenger"))
            assertEquals("JPY", screen.texts().last())
        }
    }
}
