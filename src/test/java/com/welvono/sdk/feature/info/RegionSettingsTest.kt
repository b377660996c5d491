package com.welvono.sdk.feature.info

import com.welvono.sdk.R
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.internal.di.ComponentHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Region settings and the country picker, whose list comes from the countries endpoint. */
@RunWith(RobolectricTestRunner::class)
class RegionSettingsTest {

    @Test
    fun theCountryPickedInTheSheetBecomesTheRegion() {
        val screen = InfoScreen(SdkConfig(marker = "m", apiKey = "k"))
        screen.tap("Region and currency")
        val currency = ComponentHolder.holder.commonPreferences().selectedCurrency!!
        screen.eventually {
            assertEquals(
                listOf("Region and currency", "Language", "English", "Country", "United States", "Currency", "${currency.name} (${currency.code})"),
                screen.texts()
            )
        }

        screen.tap("Country")
        assertEquals(R.id.countriesFragment, screen.navController.currentDestination?.id)
        screen.eventually { assertTrue(screen.isChecked("United States")) }
        screen.type("an")
        screen.eventually { assertEquals(listOf("an", "France", "Germany", "Japan", "Poland"), screen.texts()) }
        screen.type("zzz")
        screen.eventually { assertEquals(listOf("Nothing found", "Try another search"), screen.texts().takeLast(2)) }
        screen.type("")
        screen.tap("Spain")

        assertEquals(R.id.regionSettingsFragment, screen.navController.currentDestination?.id)
        screen.eventually { assertEquals("Spain", screen.texts()[4]) }
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun aLanguageTheServerRefusesFallsBackToEnglish() {
        val screen = InfoScreen(SdkConfig(marker = "m", apiKey = "k"))
        screen.tap("Region and currency")
        screen.tap("Country")
        screen.eventually { assertTrue(screen.isChecked("France")) }
    }
}
