package com.welvono.sdk.internal.core

import com.welvono.sdk.TestServer
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.core.utils.CurrencySelector
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Showing a screen caches the API's currencies and picks the user's one by the device region. */
@RunWith(RobolectricTestRunner::class)
class CurrenciesTest {

    @Test
    fun theRegionPicksTheCurrencyUnlessTheUserChoseOne() {
        TestServer.use()
        RuntimeEnvironment.setQualifiers("de-rDE")
        val app = RuntimeEnvironment.getApplication()
        TravelSdk.init(app, SdkConfig(marker = "m", apiKey = "k"))
        TravelSdk.showScreen(app, TravelSdk.Screen.INFO)
        val prefs = ComponentHolder.holder.commonPreferences()
        waitUntil { prefs.selectedCurrency != null }
        val cached = prefs.cachedCurrencies
        assertTrue(cached.map { it.code }.containsAll(listOf("EUR", "USD", "GBP")))
        assertEquals("EUR", prefs.selectedCurrency?.code)

        // A currency the user chose stays, whatever the region.
        val selector = CurrencySelector(app, prefs)
        prefs.setSelectedCurrency(cached.first { it.code == "GBP" })
        prefs.setCurrencySelectedByUser(true)
        selector.applyAvailableCurrencies(cached)
        assertEquals("GBP", prefs.selectedCurrency?.code)

        // A region whose currency the API does not offer gets the default, marked as picked for the user.
        prefs.setCurrencySelectedByUser(false)
        RuntimeEnvironment.setQualifiers("ko-rKR")
        selector.applyAvailableCurrencies(cached)
        assertEquals("USD", prefs.selectedCurrency?.code)
        assertTrue(prefs.isCurrencyAutoSelected)
    }
}
