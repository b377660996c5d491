/*
 * Tests the region settings screen and its country picker through InfoScreen. It covers the rows
 * shown by default, searching for and picking a country, the preselected country under French
 * qualifiers, and the error state when every request is refused. The last test starts its own HTTP
 * server and points the API address property at it. In finally it stops that server and calls
 * TestServer.use(), as the flight tests do before they start.
 */
package com.welvono.sdk.feature.info

import com.sun.net.httpserver.HttpServer
import com.welvono.sdk.R
import com.welvono.sdk.TestServer
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.internal.di.ComponentHolder
import interceptors.NetworkInterceptor
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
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
            // Row order is fixed: index 4 holds the country value, which the check after picking
            // Spain reads again.
            assertEquals(
                listOf("Region and currency", "Language", "English", "Country", "United States", "Currency", "${currency.name} (${currency.code})"),
                screen.texts()
            )
        }

        screen.tap("Country")
        assertEquals(R.id.countriesFragment, screen.navController.currentDestination?.id)
        screen.eventually { assertTrue(screen.isChecked("United States")) }
        screen.type("an")
        // The search field's own text comes first, then each country whose name contains "an".
        screen.eventually { assertEquals(listOf("an", "France", "Germany", "Japan", "Poland"), screen.texts()) }
        screen.type("zzz")
        screen.eventually { assertEquals(listOf("Nothing found", "Try another search"), screen.texts().takeLast(2)) }
        // Clearing the query brings the full list back, so Spain can be tapped.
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

    @Test
    fun aCountryListRefusedInEnglishTooShowsTheErrorAfterOneRetry() {
        val screen = InfoScreen(SdkConfig(marker = "m", apiKey = "k"))
        val countryRequests = AtomicInteger()
        // Port 0 lets the system pick a free loopback port, read back below through address.port.
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Every path gets the 403, but only countries requests are counted.
            createContext("/") { exchange ->
                if (exchange.requestURI.path.endsWith("/countries.json")) countryRequests.incrementAndGet()
                val body = "{\"error\":\"refused\"}".toByteArray()
                exchange.sendResponseHeaders(403, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty(NetworkInterceptor.API_URL_PROPERTY, "http://127.0.0.1:${refusing.address.port}")
        try {
            screen.tap("Region and currency")
            screen.tap("Country")
            screen.eventually { assertTrue(screen.texts().contains(screen.activity.getString(R.string.ta_zero_data_error_title))) }
            // Exactly two countries requests by the time the error title shows: the first one and
            // one retry.
            assertEquals(2, countryRequests.get())
        } finally {
            refusing.stop(0)
            TestServer.use()
        }
    }
}
