/*
 * Factory functions that put together flight-screen builders, the ViewModel factory and Retrofit
 * service interfaces from their dependencies. Every builder takes the Context. Four of them also
 * take CommonPreferences and the MutableStateFlow<String> marked with DefaultValueQualifier. Each
 * API function creates its service from one of the two Retrofit instances that NetworkModule tags
 * PrimaryQualifier or SecondaryQualifier. Which qualifier a service uses is set separately on each
 * function, so changing an annotation moves that service to the other Retrofit instance. Nothing
 * here caches a result.
 */
package travelapp.sdk.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import retrofit2.Retrofit
import javax.inject.Provider
import geoip.GeoIPApi
import kotlinx.coroutines.flow.MutableStateFlow
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.utils.ViewModelFactory
import com.welvono.sdk.internal.di.DefaultValueQualifier
import com.welvono.sdk.internal.di.PrimaryQualifier
import com.welvono.sdk.internal.di.SecondaryQualifier
import com.welvono.sdk.flights.ui.builders.AirportListBuilder
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestFactory
import com.welvono.sdk.flights.ui.builders.CalendarPriceItemsBuilder
import com.welvono.sdk.flights.ui.builders.SearchResultsItemBuilder
import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder
import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder2
import com.welvono.sdk.flights.ui.builders.PriceChartBuilder
import com.welvono.sdk.flights.ui.builders.CabinBuilder
import api.FlightSearchApi as SearchApi
import api.CalendarPricesApi
import api.SearchAirportsApi as AirportsApi
import api.SearchResultsApi as CitiesApi
import api.BuyTicketApi as AirlinesApi
import api.TicketsApi as PricesApi
import api.TicketCardApi as SettingsApi

internal object FlightsModule {

    /**
     * JvmSuppressWildcards keeps the parameter type exactly Map<Class<out ViewModel>,
     * Provider<ViewModel>>, so the injector can match it.
     */
    fun provideViewModelFactory(factories: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory {
        return ViewModelFactory(factories)
    }

    /**
     * This builder, like CalendarPriceItemsBuilder, TicketItemsBuilder and PriceChartBuilder,
     * takes only the Context from the graph.
     */
    fun provideSearchFormBuilder(context: Context): AirportListBuilder {
        return AirportListBuilder(context)
    }

    /**
     * Receives the flow qualified by DefaultValueQualifier, which is the same qualifier that
     * SearchResultsItemBuilder, TicketItemsBuilder2 and CabinBuilder ask for.
     */
    fun provideResultsBuilder(
        context: Context,
        prefs: CommonPreferences,
        @DefaultValueQualifier fallbackValue: MutableStateFlow<String>
    ): SearchAffiliateRequestFactory {
        return SearchAffiliateRequestFactory(context, prefs, fallbackValue)
    }

    /**
     * SearchApi is the import alias for FlightSearchApi. It is created from the secondary
     * Retrofit.
     */
    fun provideSearchApi(@SecondaryQualifier retrofit: Retrofit): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

    fun provideBookingBuilder(context: Context): CalendarPriceItemsBuilder {
        return CalendarPriceItemsBuilder(context)
    }

    fun provideCalendarBuilder(
        context: Context,
        prefs: CommonPreferences,
        @DefaultValueQualifier fallbackValue: MutableStateFlow<String>
    ): SearchResultsItemBuilder {
        return SearchResultsItemBuilder(context, prefs, fallbackValue)
    }

    /**
     * CalendarPricesApi and SettingsApi are the only services here that are created from the
     * primary Retrofit.
     */
    fun provideFlightsApi(@PrimaryQualifier retrofit: Retrofit): CalendarPricesApi {
        return retrofit.create(CalendarPricesApi::class.java)
    }

    /**
     * Returns GeoIPApi, created from the secondary Retrofit.
     */
    fun provideHotelsApi(@SecondaryQualifier retrofit: Retrofit): GeoIPApi {
        return retrofit.create(GeoIPApi::class.java)
    }

    fun provideFiltersBuilder(context: Context): TicketItemsBuilder {
        return TicketItemsBuilder(context)
    }

    fun provideDetailsBuilder(
        context: Context,
        prefs: CommonPreferences,
        @DefaultValueQualifier fallbackValue: MutableStateFlow<String>
    ): TicketItemsBuilder2 {
        return TicketItemsBuilder2(context, prefs, fallbackValue)
    }

    fun provideTicketsBuilder(context: Context): PriceChartBuilder {
        return PriceChartBuilder(context)
    }

    fun provideAlertsBuilder(
        context: Context,
        prefs: CommonPreferences,
        @DefaultValueQualifier fallbackValue: MutableStateFlow<String>
    ): CabinBuilder {
        return CabinBuilder(context, prefs, fallbackValue)
    }

    /**
     * AirportsApi is the import alias for SearchAirportsApi.
     */
    fun provideAirportsApi(@SecondaryQualifier retrofit: Retrofit): AirportsApi {
        return retrofit.create(AirportsApi::class.java)
    }

    /**
     * CitiesApi is the import alias for SearchResultsApi.
     */
    fun provideCitiesApi(@SecondaryQualifier retrofit: Retrofit): CitiesApi {
        return retrofit.create(CitiesApi::class.java)
    }

    /**
     * AirlinesApi is the import alias for BuyTicketApi.
     */
    fun provideAirlinesApi(@SecondaryQualifier retrofit: Retrofit): AirlinesApi {
        return retrofit.create(AirlinesApi::class.java)
    }

    /**
     * PricesApi is the import alias for TicketsApi.
     */
    fun providePricesApi(@SecondaryQualifier retrofit: Retrofit): PricesApi {
        return retrofit.create(PricesApi::class.java)
    }

    /**
     * SettingsApi is the import alias for TicketCardApi, and it is built on the primary Retrofit.
     */
    fun provideSettingsApi(@PrimaryQualifier retrofit: Retrofit): SettingsApi {
        return retrofit.create(SettingsApi::class.java)
    }
}
