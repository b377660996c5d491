/*
 * Builds the SDK's shared objects in the constructor and publishes itself through ComponentHolder
 * as the FlightsDependencies other components read. Kotlin runs the property initializers in order
 * before the init block, so the Gson instance and three preference stores exist by the time the
 * instance is published. The HTTP client is built lazily on first use. loadCurrencies fetches
 * currencies in the background and marks them cached only on success, after which further calls
 * launch nothing. LocaleChangeReceiver gets the shared language flow through inject.
 */
package com.welvono.sdk.config

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.analytics.AnalyticsTracker2
import com.welvono.sdk.internal.core.di.AppSharedPreferencesFactory
import com.welvono.sdk.internal.core.di.CommonPrefsFactory
import com.welvono.sdk.internal.core.di.DefaultSharedPreferencesFactory
import com.welvono.sdk.internal.core.di.FlightBookingPrefsFactory
import com.welvono.sdk.internal.core.di.FlightSearchPrefsFactory
import com.welvono.sdk.internal.core.di.SdkModule
import com.welvono.sdk.internal.core.di.SecondarySharedPreferencesFactory
import com.welvono.sdk.internal.core.di.StringListFactory
import com.welvono.sdk.internal.core.utils.CurrencySelector
import com.welvono.sdk.internal.core.utils.LocaleChangeReceiver
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.di.FlightsDependencies
import com.welvono.sdk.internal.network.di.NetworkModule
import com.welvono.sdk.internal.network.usecases.impl.CurrenciesUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Builds the SDK-wide dependencies once per init, publishes them in ComponentHolder for the
 * feature components, and starts listening for locale changes.
 */
internal class TravelSdkInitializer(context: Context) : FlightsDependencies {

    /**
     * Holding the application context means the long-lived objects below and the registered
     * receiver keep no Activity alive.
     */
    private val appContext = context.applicationContext

    val analytics: AnalyticsTracker = AnalyticsTracker2()

    /**
     * One Gson instance feeds all three preference stores and retrofitBuilder().
     */
    private val gson = SdkModule.provideGson()

    private val languageFlow = StringListFactory.provideStringList(appContext)

    private val commonPreferences = CommonPrefsFactory.provideCommonPrefs(
        AppSharedPreferencesFactory.provideSharedPreferences(appContext), gson
    )

    private val flightsPreferences = FlightBookingPrefsFactory.provideFlightBookingPrefs(
        SecondarySharedPreferencesFactory.provideSecondarySharedPreferences(appContext), gson
    )

    private val favoriteFlightsPreferences = FlightSearchPrefsFactory.provideFlightSearchPrefs(
        DefaultSharedPreferencesFactory.provideDefaultSharedPreferences(appContext), gson
    )

    /**
     * Created on first access from networkClient() or a currency fetch, so constructing the
     * initializer builds no HTTP client; lazy's default mode synchronizes that first creation
     * across threads.
     */
    private val networkClient by lazy {
        NetworkModule.provideOkHttpClient(
            appContext,
            NetworkModule.provideAppInterceptor(),
            NetworkModule.provideNetworkInterceptor(),
            NetworkModule.provideLoggingInterceptor()
        )
    }

    /**
     * Runs after the properties above, so code reading ComponentHolder.component sees fully built
     * preferences; each new initializer replaces the previous component and registers one more
     * receiver.
     */
    init {
        ComponentHolder.component = this
        ContextCompat.registerReceiver(
            appContext,
            LocaleChangeReceiver(),
            IntentFilter(Intent.ACTION_LOCALE_CHANGED),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Volatile because the flag is written on an IO thread and read on whichever thread calls
     * loadCurrencies.
     */
    @Volatile
    private var currenciesCached = false

    /**
     * Caches the currencies the API supports and picks the user's one from them (unless the user
     * chose one); without an answer, an empty choice gets the default currency and the next
     * screen asks again.
     */
    fun loadCurrencies() {
        // Until a fetch succeeds, every call starts a new one, and two calls made before the first
        // fetch finishes each launch their own; each launch gets its own scope, and nothing here
        // cancels it.
        if (!currenciesCached) CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { fetchCurrencies() }
    }

    private suspend fun fetchCurrencies() {
        val selector = CurrencySelector(appContext, commonPreferences)
        val api = NetworkModule.provideCurrenciesApi(
            NetworkModule.provideRetrofit(retrofitBuilder(), networkClient)
        )
        // A thrown exception and a failed Result both reach onFailure, because getOrThrow rethrows
        // the failure inside runCatching.
        runCatching { CurrenciesUseCaseImpl(api, languageFlow).getCurrencies().getOrThrow() }
            .onSuccess {
                selector.applyAvailableCurrencies(it)
                // Set only after the selector has applied the list, so any failure leaves the flag
                // false and the next loadCurrencies tries again.
                currenciesCached = true
            }
            .onFailure { selector.ensureDefaultCurrency() }
    }

    fun inject(receiver: LocaleChangeReceiver) {
        receiver.localeStateFlow = languageFlow
    }

    override fun context(): Context = appContext

    override fun commonPreferences() = commonPreferences

    override fun flightsPreferences() = flightsPreferences

    override fun favoriteFlightsPreferences() = favoriteFlightsPreferences

    override fun gson() = gson

    override fun analyticsTracker() = analytics

    override fun apiKey() = languageFlow

    /**
     * Asks NetworkModule on every call instead of keeping one, unlike the preference and client
     * getters.
     */
    override fun retrofitBuilder() = NetworkModule.provideRetrofitBuilderForGson(gson)

    override fun alternateRetrofitBuilder() = NetworkModule.provideRetrofitBuilder()

    override fun networkClient() = networkClient
}
