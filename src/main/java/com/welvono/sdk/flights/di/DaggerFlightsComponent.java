/*
 * Wires the flights screens from a single FlightsDependencies object, turning its accessors into
 * Provider chains that feed API services, use cases, item builders and ViewModels. The builder is
 * the only entry point, and build() refuses to run until dependencies() has been given a non-null
 * value. The constructor fills the provider fields in three passes (core, ViewModels, mappers),
 * and the later passes read fields that the earlier ones set. Each inject method writes values
 * into one fragment, dialog, receiver or utility through its injector class, and most of them
 * receive a fresh ViewModelProvider.Factory backed by a map from ViewModel class to provider. Only
 * the two Retrofit providers are memoized with DoubleCheck, and the nested wrapper classes ask
 * FlightsDependencies again on every get().
 */
package com.welvono.sdk.flights.di;

import okhttp3.OkHttpClient;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.flights.tickets.TicketsInfoRepository;
import repository.TicketsRepositoryFactory;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.welvono.sdk.config.FlightSearchLinkUtil;
import com.welvono.sdk.config.FlightSearchLinkUtil_MembersInjector;
import com.welvono.sdk.flights.ui.builders.AirportListBuilder;
import com.welvono.sdk.flights.ui.builders.CabinBuilder;
import com.welvono.sdk.flights.ui.builders.CalendarPriceItemsBuilder;
import com.welvono.sdk.flights.ui.builders.PriceChartBuilder;
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestFactory;
import com.welvono.sdk.flights.ui.builders.SearchResultsItemBuilder;
import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder2;
import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder;
import com.welvono.sdk.flights.ui.fragments.BuyTicketFragment;
import com.welvono.sdk.flights.ui.fragments.BuyTicketFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.CalendarFragment;
import com.welvono.sdk.flights.ui.fragments.CalendarFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.FilterAgentsFragment;
import com.welvono.sdk.flights.ui.fragments.FilterAgentsFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.FilterAirlinesFragment;
import com.welvono.sdk.flights.ui.fragments.FilterAirlinesFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.FilterAirportsFragment;
import com.welvono.sdk.flights.ui.fragments.FilterAirportsFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.FilterSortFragment;
import com.welvono.sdk.flights.ui.fragments.FilterSortFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.FilterTransferAirportsFragment;
import com.welvono.sdk.flights.ui.fragments.FilterTransferAirportsFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.FiltersFragment;
import com.welvono.sdk.flights.ui.fragments.FiltersFragmentMembersInjector;
import com.welvono.sdk.flights.ui.fragments.FlightsFavoritesFragment;
import com.welvono.sdk.flights.ui.fragments.FlightsFavoritesFragmentMembersInjector;
import com.welvono.sdk.flights.ui.fragments.PassengersFragment;
import com.welvono.sdk.flights.ui.fragments.PassengersFragmentMembersInjector;
import com.welvono.sdk.flights.ui.fragments.PriceChartDialogFragment;
import com.welvono.sdk.flights.ui.fragments.PriceChartDialogFragmentMembersInjector;
import com.welvono.sdk.flights.ui.fragments.SearchAirportsFragment;
import com.welvono.sdk.flights.ui.fragments.SearchAirportsFragmentMembersInjector;
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment;
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragmentMembersInjector;
import com.welvono.sdk.flights.ui.fragments.SearchTicketsFragment;
import com.welvono.sdk.flights.ui.fragments.SearchTicketsFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.SellersFragment;
import com.welvono.sdk.flights.ui.fragments.SellersFragmentInjector;
import com.welvono.sdk.flights.ui.fragments.ShareDialog;
import com.welvono.sdk.flights.ui.fragments.ShareDialogInjector;
import com.welvono.sdk.flights.ui.fragments.TicketCardFragment;
import com.welvono.sdk.flights.ui.fragments.TicketCardFragmentInjector;
import com.welvono.sdk.flights.ui.mappers.FlightResultsMapper;
import com.welvono.sdk.flights.ui.mappers.MapperFactory;
import com.welvono.sdk.flights.ui.utils.AlarmBroadcastReceiver;
import com.welvono.sdk.flights.ui.utils.AlarmReceiverInjector;
import com.welvono.sdk.flights.ui.viewmodels.AnalyticsViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.BookingViewModel;
import com.welvono.sdk.flights.ui.viewmodels.BuilderViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.BuyTicketViewModel;
import com.welvono.sdk.flights.ui.viewmodels.CabinViewModel;
import com.welvono.sdk.flights.ui.viewmodels.CabinViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.CalendarViewModel;
import com.welvono.sdk.flights.ui.viewmodels.CalendarViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.ConnectivityViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.DefaultViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.FilterViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.FiltersViewModel;
import com.welvono.sdk.flights.ui.viewmodels.FlightResultsFactory;
import com.welvono.sdk.flights.ui.viewmodels.FlightResultsFactoryDelegate;
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModel;
import com.welvono.sdk.flights.ui.viewmodels.FlightSearchViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.FlightsViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.LocaleViewModel;
import com.welvono.sdk.flights.ui.viewmodels.LocaleViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.PassengersViewModel;
import com.welvono.sdk.flights.ui.viewmodels.PassengersViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.PriceChartViewModel;
import com.welvono.sdk.flights.ui.viewmodels.RouteViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModel;
import com.welvono.sdk.flights.ui.viewmodels.SavedSearchViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.SearchResultsViewModel;
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel;
import com.welvono.sdk.flights.ui.viewmodels.SellersViewModel;
import com.welvono.sdk.flights.ui.viewmodels.SettingsViewModel;
import com.welvono.sdk.flights.ui.viewmodels.SettingsViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.SortViewModel;
import com.welvono.sdk.flights.ui.viewmodels.SortViewModelFactory;
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel;
import com.welvono.sdk.flights.ui.viewmodels.TicketsViewModel;
import com.welvono.sdk.flights.ui.viewmodels.TicketsViewModelFactory;
import com.welvono.sdk.flights.usecases.impl.BuyTicketUseCaseImpl;
import com.welvono.sdk.flights.usecases.impl.CalendarPricesUseCaseImpl;
import com.welvono.sdk.flights.usecases.impl.CodeSourceUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.ContextCommonPrefsUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.DataSourceUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.EndpointUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.FlightSearchUseCaseImpl;
import com.welvono.sdk.flights.usecases.impl.GeoIPUseCaseImpl;
import com.welvono.sdk.flights.usecases.impl.GsonFlightsUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.GsonUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.SearchAirportsUseCaseImpl;
import com.welvono.sdk.flights.usecases.impl.SearchResultsUseCaseImpl;
import com.welvono.sdk.flights.usecases.impl.SingleSourceUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.StringSourceUseCaseFactory;
import com.welvono.sdk.flights.usecases.impl.TicketCardUseCaseImpl;
import com.welvono.sdk.flights.usecases.impl.TicketsUseCaseImpl;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import com.welvono.sdk.internal.di.FlightsDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import geoip.GeoIPApi;

import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.Retrofit;

import modules.AirportListFactory;
import modules.BuyTicketApiFactory;
import modules.CabinFactory;
import modules.CalendarPriceItemsFactory;
import modules.CalendarPricesFactory;
import modules.FlightSearchApiFactory;
import modules.GeoIpFactory;
import modules.PriceChartFactory;
import modules.RetrofitBuilderFactory;
import modules.RetrofitFactory;
import modules.SearchAirportsApiFactory;
import modules.SearchRequestFactory;
import modules.SearchResultsApiFactory;
import modules.SearchResultsFactory;
import modules.SellersItemsFactory;
import modules.TicketCardApiFactory;
import modules.TicketItemsFactory;
import modules.TicketsApiFactory;
import modules.ViewModelFactoryFactory;

import api.BuyTicketApi;
import api.CalendarPricesApi;
import api.FlightSearchApi;
import api.SearchAirportsApi;
import api.SearchResultsApi;
import api.TicketCardApi;
import api.TicketsApi;

/**
 * Dagger component for the flights screens. Obtain it only through builder(); the constructor
 * is private so that FlightsDependencies is always supplied before any wiring happens.
 */
public final class DaggerFlightsComponent {

    private DaggerFlightsComponent() {
    }

    /**
     * Every call returns a new Builder, so each chain of dependencies() and build() yields an
     * independent component with its own memoized Retrofit instances.
     */
    public static FlightsComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds the one required input until build() turns it into a FlightsComponentImpl; it has no
     * other configuration.
     */
    private static final class Builder implements FlightsComponent.Builder {

        /**
         * Stays null until dependencies() is called, which is exactly the state build() checks
         * for.
         */
        private FlightsDependencies dependencies;

        @Override
        public Builder dependencies(FlightsDependencies dependencies) {
            // Null is rejected here with a NullPointerException rather than later inside a
            // provider; calling dependencies() again simply replaces the stored value.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        @Override
        public FlightsComponent build() {
            // Throws IllegalStateException when dependencies() was never called, so no component
            // can exist with a null module behind its providers.
            Preconditions.checkBuilderRequirement(this.dependencies, FlightsDependencies.class);
            // The component's constructor runs all wiring immediately; nothing is fetched from the
            // dependencies yet, because the providers only read them when get() is called.
            return new FlightsComponentImpl(dependencies);
        }
    }

    /**
     * Holds every provider as a package-private field, fills them once in the constructor and
     * never reassigns them afterwards; the inject methods and the view-model map read these
     * fields.
     */
    private static final class FlightsComponentImpl implements FlightsComponent {

        /**
         * Together with the Retrofit, context, prefs, analytics and Gson providers, these wrappers
         * are the roots of every chain; the remaining fields are built on top of them by the
         * static factory create methods.
         */
        Provider<FlightsPreferences> flightsPreferencesProvider;
        Provider<Retrofit.Builder> retrofitBuilderProvider;
        Provider<OkHttpClient> httpClientProvider;
        /**
         * Wrapped in DoubleCheck, so the first get() builds the Retrofit and every API factory
         * that shares this field reuses that same instance.
         */
        Provider<Retrofit> retrofitProvider;
        Provider<GeoIPApi> geoIpApiProvider;
        /**
         * The key travels as a MutableStateFlow<String> and is handed to many use cases and
         * builders, so all of them read whatever value the dependencies keep in that flow.
         */
        Provider<MutableStateFlow<String>> apiKeyProvider;
        Provider<GeoIPUseCaseImpl> geoIpUseCaseImplProvider;
        Provider<SearchAirportsApi> searchAirportsApiProvider;
        Provider<SearchAirportsUseCaseImpl> searchAirportsUseCaseImplProvider;
        Provider<SearchTicketsViewModel> searchTicketsViewModelProvider;
        /**
         * Despite its name this returns dependencies.alternateRetrofitBuilder(); it is the builder
         * behind the second Retrofit instance held in converterProvider.
         */
        Provider<Retrofit.Builder> converterFactoryProvider;
        /**
         * A second memoized Retrofit, built from the alternate builder but the same HTTP client;
         * only the calendar prices and ticket card APIs are created from it.
         */
        Provider<Retrofit> converterProvider;
        Provider<CalendarPricesApi> calendarPricesApiProvider;
        Provider<CalendarPricesUseCaseImpl> calendarPricesUseCaseImplProvider;
        Provider<Context> contextProvider;
        Provider<CalendarPriceItemsBuilder> calendarPriceItemsBuilderProvider;
        Provider<CommonPreferences> commonPrefsProvider;
        Provider<CalendarViewModel> calendarViewModelProvider;
        Provider<AirportListBuilder> airportListBuilderProvider;
        Provider<SearchResultsApi> searchResultsApiProvider;
        Provider<SearchResultsUseCaseImpl> searchResultsUseCaseImplProvider;
        Provider<SearchResultsViewModel> searchResultsViewModelProvider;
        Provider<AnalyticsTracker> analyticsProvider;
        Provider<SearchAffiliateRequestFactory> searchAffiliateRequestFactoryProvider;
        Provider<Gson> gsonProvider;
        Provider<FlightSearchApi> flightSearchApiProvider;
        Provider<FlightSearchUseCaseImpl> flightSearchUseCaseImplProvider;
        Provider<TicketsApi> ticketsApiProvider;
        Provider<TicketsUseCaseImpl> ticketsUseCaseImplProvider;
        Provider<FavoriteFlightsPreferences> favoriteFlightsPreferencesProvider;
        Provider<TicketsInfoRepository> ticketsInfoRepositoryProvider;
        Provider<SearchResultsItemBuilder> searchResultsItemBuilderProvider;
        Provider<FlightSearchViewModel> flightSearchViewModelProvider;
        Provider<TicketItemsBuilder> ticketItemsBuilderProvider;
        Provider<TicketsViewModel> ticketsViewModelProvider;
        Provider<PriceChartBuilder> priceChartBuilderProvider;
        Provider<PriceChartViewModel> priceChartViewModelProvider;
        Provider<CabinViewModel> cabinViewModelProvider;
        Provider<SavedSearchViewModel> savedSearchViewModelProvider;
        Provider<SettingsViewModel> settingsViewModelProvider;
        Provider<LocaleViewModel> localeViewModelProvider;
        Provider<CabinBuilder> cabinBuilderProvider;
        Provider<TicketCardApi> ticketCardApiProvider;
        Provider<TicketCardUseCaseImpl> ticketCardUseCaseImplProvider;
        Provider<TicketCardViewModel> ticketCardViewModelProvider;
        Provider<TicketItemsBuilder2> sellersItemsBuilderProvider;
        Provider<SellersViewModel> sellersViewModelProvider;
        Provider<BuyTicketApi> buyTicketApiProvider;
        Provider<BuyTicketUseCaseImpl> buyTicketUseCaseImplProvider;
        Provider<BuyTicketViewModel> buyTicketViewModelProvider;
        Provider<FlightResultsMapper> flightResultsMapperProvider;
        /**
         * Kept as a plain factory rather than a Provider, because it is only an input for
         * filtersViewModelFactoryProvider.
         */
        FlightResultsFactory flightResultsFactory;
        /**
         * Typed as javax.inject.Provider, unlike the dagger.internal.Provider fields, because it
         * is handed as-is to FiltersFragment, which calls get() itself.
         */
        javax.inject.Provider<FiltersViewModel.Factory> filtersViewModelFactoryProvider;
        private final FlightsComponentImpl component = this;
        /**
         * The single source of every external object; the nested provider classes and the inject
         * methods both read from it.
         */
        private final FlightsDependencies module;

        /**
         * Builds a new map on every call, so each ViewModel factory created in
         * createViewModelFactory gets its own map instance pointing at the same shared providers.
         */
        Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelFactories() {
            return this.buildViewModelMap();
        }

        /**
         * Declares 16 entries, matching the expected size given to the builder. Guava's build()
         * throws IllegalArgumentException on a duplicate key, so registering a class twice fails
         * at the first injection rather than silently overriding. Three values are not fields: the
         * passengers, booking and sort entries come straight from static factory calls each time
         * the map is built. Example: a lookup for SearchResultsViewModel.class returns
         * searchResultsViewModelProvider, whose get() then pulls context, prefs, the airport list
         * builder and two use cases through their own providers.
         */
        ImmutableMap buildViewModelMap() {
            return ImmutableMap.builderWithExpectedSize(16)
                    .put(SearchTicketsViewModel.class, searchTicketsViewModelProvider)
                    .put(CalendarViewModel.class, calendarViewModelProvider)
                    .put(PassengersViewModel.class, PassengersViewModelFactory.create())
                    .put(SearchResultsViewModel.class, searchResultsViewModelProvider)
                    .put(FlightSearchViewModel.class, flightSearchViewModelProvider)
                    .put(TicketsViewModel.class, ticketsViewModelProvider)
                    .put(PriceChartViewModel.class, priceChartViewModelProvider)
                    .put(CabinViewModel.class, cabinViewModelProvider)
                    .put(SavedSearchViewModel.class, savedSearchViewModelProvider)
                    .put(BookingViewModel.class, DefaultViewModelFactory.instance())
                    .put(SettingsViewModel.class, settingsViewModelProvider)
                    .put(LocaleViewModel.class, localeViewModelProvider)
                    .put(SortViewModel.class, SortViewModelFactory.create())
                    .put(TicketCardViewModel.class, ticketCardViewModelProvider)
                    .put(SellersViewModel.class, sellersViewModelProvider)
                    .put(BuyTicketViewModel.class, buyTicketViewModelProvider)
                    .build();
        }

        /**
         * Asks the factory for a SearchAirportsApi on every call, with no caching here; the
         * Retrofit underneath comes from the memoized retrofitProvider.
         */
        SearchAirportsApi provideApiService() {
            return SearchAirportsApiFactory.provideSearchAirportsApi(retrofitProvider.get());
        }

        /** Core infrastructure: prefs, API services, analytics, builders, ViewModels */
        private void initializeCoreProviders() {
            // Wraps dependencies.flightsPreferences(); the same provider later feeds the search,
            // search results, ticket card, sellers and flight search ViewModels.
            this.flightsPreferencesProvider = new FlightsSettingsProvider(this.module);
            this.retrofitBuilderProvider = new RetrofitBuilderProvider(this.module);
            this.httpClientProvider = new HttpClientProvider(this.module);
            // DoubleCheck makes this lazy and single: the Retrofit is built once, on the first
            // get(), from one Retrofit.Builder and one OkHttpClient; the GeoIP, search airports,
            // search results, flight search, tickets and buy ticket APIs all share it.
            this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(this.retrofitBuilderProvider, this.httpClientProvider));
            this.geoIpApiProvider = GeoIpFactory.create(this.retrofitProvider);
            this.apiKeyProvider = new ApiKeyProvider(this.module);
            // GeoIP calls receive both the API and the shared key flow, so the key is attached per
            // use case rather than inside Retrofit.
            this.geoIpUseCaseImplProvider = StringSourceUseCaseFactory.create(this.geoIpApiProvider, this.apiKeyProvider);
            this.searchAirportsApiProvider = SearchAirportsApiFactory.create(this.retrofitProvider);
            this.searchAirportsUseCaseImplProvider = EndpointUseCaseFactory.create(this.searchAirportsApiProvider, this.apiKeyProvider);
            // The raw Provider casts skip the compiler's generic check, so a type mismatch between
            // these providers and the factory's parameters would only surface at runtime as a
            // ClassCastException.
            this.searchTicketsViewModelProvider = FilterViewModelFactory.create(this.flightsPreferencesProvider, (Provider) this.geoIpUseCaseImplProvider, (Provider) this.searchAirportsUseCaseImplProvider);
            this.converterFactoryProvider = new ConverterFactoryProvider(this.module);
            // Built from the alternate builder but the same HTTP client as retrofitProvider, so
            // both Retrofit instances share the client while keeping separate configuration; it is
            // also memoized once per component.
            this.converterProvider = DoubleCheck.provider(RetrofitBuilderFactory.create(this.converterFactoryProvider, this.httpClientProvider));
            // Calendar prices use converterProvider rather than retrofitProvider, so they follow
            // whatever the alternate builder is set up with.
            this.calendarPricesApiProvider = CalendarPricesFactory.create(this.converterProvider);
            // Unlike most use cases here, this one takes only the API and no key flow; the same
            // provider is reused later by the price chart ViewModel.
            this.calendarPricesUseCaseImplProvider = SingleSourceUseCaseFactory.create(this.calendarPricesApiProvider);
            this.contextProvider = new ContextProvider(this.module);
            this.calendarPriceItemsBuilderProvider = CalendarPriceItemsFactory.create(this.contextProvider);
            this.commonPrefsProvider = new CommonPrefsProvider(this.module);
            // Builds the calendar ViewModel from the calendar prices use case, the calendar item
            // builder and common preferences; the use case provider is passed raw, as at 289.
            this.calendarViewModelProvider = RouteViewModelFactory.create((Provider) this.calendarPricesUseCaseImplProvider, this.calendarPriceItemsBuilderProvider, this.commonPrefsProvider);
            this.airportListBuilderProvider = AirportListFactory.create(this.contextProvider);
            this.searchResultsApiProvider = SearchResultsApiFactory.create(this.retrofitProvider);
            // Search results get both the API and the key flow, like the airport search at 288.
            this.searchResultsUseCaseImplProvider = CodeSourceUseCaseFactory.create(this.searchResultsApiProvider, this.apiKeyProvider);
            // This ViewModel combines two use cases, the search results one and the airport search
            // one already used by the ticket search ViewModel at 289.
            this.searchResultsViewModelProvider = FlightsViewModelFactory.create(this.contextProvider, this.flightsPreferencesProvider, this.airportListBuilderProvider, (Provider) this.searchResultsUseCaseImplProvider, (Provider) this.searchAirportsUseCaseImplProvider);
            this.analyticsProvider = new AnalyticsProvider(this.module);
            // The affiliate request factory needs context, common prefs and the key; the flight
            // search ViewModel at 321 depends on it, so it must be set in this pass.
            this.searchAffiliateRequestFactoryProvider = SearchRequestFactory.create(this.contextProvider, this.commonPrefsProvider, this.apiKeyProvider);
            // Gson is set here because initializeViewModels reads gsonProvider at 315 and 317;
            // moving this line into a later pass would hand those factories a null provider.
            this.gsonProvider = new GsonProvider(this.module);
        }

        /**
         * Depends only on commonPrefsProvider, so it has to run after initializeCoreProviders; its
         * output is used only by FiltersFragment injection, which happens after the constructor
         * finishes.
         */
        private void initializeMappers() {
            this.flightResultsMapperProvider = MapperFactory.create(this.commonPrefsProvider);
            // Turns the mapper provider into a factory object that FlightResultsFactoryDelegate
            // then exposes as a javax.inject.Provider.
            this.flightResultsFactory = FlightResultsFactory.create(this.flightResultsMapperProvider);
            this.filtersViewModelFactoryProvider = FlightResultsFactoryDelegate.create(this.flightResultsFactory);
        }

        /**
         * Reads fields set by initializeCoreProviders (both Retrofit providers, Gson, analytics,
         * the affiliate request factory and the calendar prices use case), so it must run after
         * that pass, or these factories would capture null providers.
         */
        private void initializeViewModels() {
            this.flightSearchApiProvider = FlightSearchApiFactory.create(this.retrofitProvider);
            // Flight search and tickets (317) each pair Gson, context and common prefs with their
            // own API; both are built on the memoized retrofitProvider.
            this.flightSearchUseCaseImplProvider = GsonUseCaseFactory.create(this.gsonProvider, this.contextProvider, this.commonPrefsProvider, this.flightSearchApiProvider);
            this.ticketsApiProvider = TicketsApiFactory.create(this.retrofitProvider);
            this.ticketsUseCaseImplProvider = GsonFlightsUseCaseFactory.create(this.gsonProvider, this.contextProvider, this.commonPrefsProvider, this.ticketsApiProvider);
            // Favorite flights prefs are a separate dependency from flightsPreferencesProvider;
            // they reach the rest of the graph only through the tickets repository.
            this.favoriteFlightsPreferencesProvider = new FlightsPrefsProvider(this.module);
            // The repository is shared by the flight search ViewModel at 321 and the tickets
            // ViewModel at 323.
            this.ticketsInfoRepositoryProvider = TicketsRepositoryFactory.create(this.favoriteFlightsPreferencesProvider);
            this.searchResultsItemBuilderProvider = SearchResultsFactory.create(this.contextProvider, this.commonPrefsProvider, this.apiKeyProvider);
            // Nine providers in a fixed order; the order must match the parameter order of
            // FlightSearchViewModelFactory.create, since several share types and a swap may still
            // compile.
            this.flightSearchViewModelProvider = FlightSearchViewModelFactory.create(this.contextProvider, this.analyticsProvider, this.commonPrefsProvider, this.searchAffiliateRequestFactoryProvider, (Provider) this.flightSearchUseCaseImplProvider, (Provider) this.ticketsUseCaseImplProvider, this.ticketsInfoRepositoryProvider, this.searchResultsItemBuilderProvider, this.flightsPreferencesProvider);
            this.ticketItemsBuilderProvider = TicketItemsFactory.create(this.contextProvider);
            this.ticketsViewModelProvider = AnalyticsViewModelFactory.create(this.analyticsProvider, this.ticketsInfoRepositoryProvider, this.ticketItemsBuilderProvider);
            this.priceChartBuilderProvider = PriceChartFactory.create(this.contextProvider);
            // Reuses the calendar prices use case from the core pass, so the price chart and the
            // calendar ViewModel share one source for prices.
            this.priceChartViewModelProvider = BuilderViewModelFactory.create((Provider) this.calendarPricesUseCaseImplProvider, this.priceChartBuilderProvider);
            this.cabinViewModelProvider = CabinViewModelFactory.create(this.contextProvider, this.commonPrefsProvider, this.apiKeyProvider);
            this.savedSearchViewModelProvider = SavedSearchViewModelFactory.create(this.commonPrefsProvider, this.apiKeyProvider);
            this.settingsViewModelProvider = SettingsViewModelFactory.create(this.commonPrefsProvider, this.apiKeyProvider);
            this.localeViewModelProvider = LocaleViewModelFactory.create(this.contextProvider, this.commonPrefsProvider, this.apiKeyProvider);
            this.cabinBuilderProvider = CabinFactory.create(this.contextProvider, this.commonPrefsProvider, this.apiKeyProvider);
            // Like the calendar prices API, the ticket card API comes from converterProvider, not
            // retrofitProvider.
            this.ticketCardApiProvider = TicketCardApiFactory.create(this.converterProvider);
            this.ticketCardUseCaseImplProvider = DataSourceUseCaseFactory.create(this.ticketCardApiProvider);
            // Combines the ticket card use case with the tickets use case from 317, so the card
            // screen and the flight search ViewModel draw on the same tickets provider.
            this.ticketCardViewModelProvider = CalendarViewModelFactory.create(this.contextProvider, this.commonPrefsProvider, this.cabinBuilderProvider, this.flightsPreferencesProvider, (Provider) this.ticketCardUseCaseImplProvider, (Provider) this.ticketsUseCaseImplProvider, this.apiKeyProvider);
            this.sellersItemsBuilderProvider = SellersItemsFactory.create(this.contextProvider, this.commonPrefsProvider, this.apiKeyProvider);
            // The sellers ViewModel takes the TicketItemsBuilder2 provider stored in
            // sellersItemsBuilderProvider, not the TicketItemsBuilder used for the tickets list.
            this.sellersViewModelProvider = TicketsViewModelFactory.create(this.commonPrefsProvider, this.flightsPreferencesProvider, this.sellersItemsBuilderProvider, this.apiKeyProvider);
            this.buyTicketApiProvider = BuyTicketApiFactory.create(this.retrofitProvider);
            this.buyTicketUseCaseImplProvider = ContextCommonPrefsUseCaseFactory.create(this.contextProvider, this.commonPrefsProvider, this.buyTicketApiProvider);
            // The buy ticket chain is API, then use case, then ViewModel, with context passed at
            // both the use case and ViewModel levels.
            this.buyTicketViewModelProvider = ConnectivityViewModelFactory.create(this.contextProvider, (Provider) this.buyTicketUseCaseImplProvider);
        }

        /**
         * Each public inject overload only forwards to a private method of matching name; those
         * methods return their argument, which these overloads ignore.
         */
        @Override
        public void inject(SearchTicketsFragment fragment) {
            injectSearchTicketsFragment(fragment);
        }

        @Override
        public void inject(CalendarFragment fragment) {
            injectCalendarFragment(fragment);
        }

        @Override
        public void inject(PassengersFragment fragment) {
            injectPassengersFragment(fragment);
        }

        @Override
        public void inject(SearchAirportsFragment fragment) {
            injectSearchAirportsFragment(fragment);
        }

        @Override
        public void inject(FiltersFragment fragment) {
            injectFiltersFragment(fragment);
        }

        @Override
        public void inject(FilterSortFragment fragment) {
            injectFilterSortFragment(fragment);
        }

        @Override
        public void inject(FilterAirportsFragment fragment) {
            injectFilterAirportsFragment(fragment);
        }

        @Override
        public void inject(FilterTransferAirportsFragment fragment) {
            injectFilterTransferAirportsFragment(fragment);
        }

        @Override
        public void inject(FilterAgentsFragment fragment) {
            injectFilterAgentsFragment(fragment);
        }

        @Override
        public void inject(FilterAirlinesFragment fragment) {
            injectFilterAirlinesFragment(fragment);
        }

        @Override
        public void inject(SearchResultsFragment fragment) {
            injectSearchResultsFragment(fragment);
        }

        @Override
        public void inject(TicketCardFragment fragment) {
            injectTicketCardFragment(fragment);
        }

        @Override
        public void inject(ShareDialog dialog) {
            injectShareDialog(dialog);
        }

        @Override
        public void inject(SellersFragment fragment) {
            injectSellersFragment(fragment);
        }

        @Override
        public void inject(FlightsFavoritesFragment fragment) {
            injectFlightsFavoritesFragment(fragment);
        }

        @Override
        public void inject(BuyTicketFragment fragment) {
            injectBuyTicketFragment(fragment);
        }

        @Override
        public void inject(PriceChartDialogFragment fragment) {
            injectPriceChartDialogFragment(fragment);
        }

        /**
         * The analytics tracker is read directly from the module on every injection rather than
         * through analyticsProvider, and checkNotNullFromComponent throws if the dependency
         * returns null. createViewModelFactory builds a new factory and a new map for each
         * fragment.
         */
        private SearchTicketsFragment injectSearchTicketsFragment(SearchTicketsFragment fragment) {
            SearchTicketsFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            SearchTicketsFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        @Override
        public void inject(AlarmBroadcastReceiver receiver) {
            injectAlarmBroadcastReceiver(receiver);
        }

        @Override
        public void inject(FlightSearchLinkUtil util) {
            injectFlightSearchLinkUtil(util);
        }

        private CalendarFragment injectCalendarFragment(CalendarFragment fragment) {
            CalendarFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            // Any ViewModel class the fragment requests must be a key in buildViewModelMap,
            // because this factory is backed only by that map.
            CalendarFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private PassengersFragment injectPassengersFragment(PassengersFragment fragment) {
            PassengersFragmentMembersInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            PassengersFragmentMembersInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private SearchAirportsFragment injectSearchAirportsFragment(SearchAirportsFragment fragment) {
            SearchAirportsFragmentMembersInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            SearchAirportsFragmentMembersInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private FiltersFragment injectFiltersFragment(FiltersFragment fragment) {
            FiltersFragmentMembersInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            FiltersFragmentMembersInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            // The fragment gets the provider itself, not a ViewModel factory instance, so it
            // decides when to call get(); the field is set by initializeMappers during
            // construction.
            FiltersFragmentMembersInjector.injectFiltersViewModelFactory(fragment, this.filtersViewModelFactoryProvider);
            FiltersFragmentMembersInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            // The key flow is injected directly as well, alongside the common preferences, so the
            // fragment reads the same flow the use cases receive.
            FiltersFragmentMembersInjector.injectApiKey(fragment, Preconditions.checkNotNullFromComponent(this.module.apiKey()));
            return fragment;
        }

        /**
         * Only the ViewModel factory is injected here, with no analytics tracker or preferences.
         */
        private FilterSortFragment injectFilterSortFragment(FilterSortFragment fragment) {
            FilterSortFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private FilterAirportsFragment injectFilterAirportsFragment(FilterAirportsFragment fragment) {
            FilterAirportsFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            // The filter fragments at 474 to 503 share one pattern: analytics, common prefs and
            // the key flow from the module, then a new ViewModel factory.
            FilterAirportsFragmentInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            FilterAirportsFragmentInjector.injectApiKey(fragment, Preconditions.checkNotNullFromComponent(this.module.apiKey()));
            FilterAirportsFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private FilterTransferAirportsFragment injectFilterTransferAirportsFragment(FilterTransferAirportsFragment fragment) {
            FilterTransferAirportsFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            FilterTransferAirportsFragmentInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            FilterTransferAirportsFragmentInjector.injectApiKey(fragment, Preconditions.checkNotNullFromComponent(this.module.apiKey()));
            FilterTransferAirportsFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private FilterAgentsFragment injectFilterAgentsFragment(FilterAgentsFragment fragment) {
            FilterAgentsFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            FilterAgentsFragmentInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            FilterAgentsFragmentInjector.injectApiKey(fragment, Preconditions.checkNotNullFromComponent(this.module.apiKey()));
            FilterAgentsFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private FilterAirlinesFragment injectFilterAirlinesFragment(FilterAirlinesFragment fragment) {
            FilterAirlinesFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            FilterAirlinesFragmentInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            FilterAirlinesFragmentInjector.injectApiKey(fragment, Preconditions.checkNotNullFromComponent(this.module.apiKey()));
            FilterAirlinesFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment fragment) {
            SearchResultsFragmentMembersInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            SearchResultsFragmentMembersInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            // Search results also receive flights preferences, read from the module at injection
            // time.
            SearchResultsFragmentMembersInjector.injectFlightsPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.flightsPreferences()));
            SearchResultsFragmentMembersInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            SearchResultsFragmentMembersInjector.injectApiKey(fragment, Preconditions.checkNotNullFromComponent(this.module.apiKey()));
            return fragment;
        }

        private TicketCardFragment injectTicketCardFragment(TicketCardFragment fragment) {
            TicketCardFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            TicketCardFragmentInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            TicketCardFragmentInjector.injectFlightsPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.flightsPreferences()));
            TicketCardFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        /**
         * The share dialog receives only the analytics tracker and no ViewModel factory.
         */
        private ShareDialog injectShareDialog(ShareDialog dialog) {
            ShareDialogInjector.injectAnalyticsTracker(dialog, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            return dialog;
        }

        private SellersFragment injectSellersFragment(SellersFragment fragment) {
            SellersFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            SellersFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            SellersFragmentInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            SellersFragmentInjector.injectFlightsPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.flightsPreferences()));
            return fragment;
        }

        /**
         * Injects the factory before the tracker; the injector calls are independent, so the order
         * carries no dependency.
         */
        private FlightsFavoritesFragment injectFlightsFavoritesFragment(FlightsFavoritesFragment fragment) {
            FlightsFavoritesFragmentMembersInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            FlightsFavoritesFragmentMembersInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            return fragment;
        }

        private BuyTicketFragment injectBuyTicketFragment(BuyTicketFragment fragment) {
            BuyTicketFragmentInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            BuyTicketFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            BuyTicketFragmentInjector.injectCommonPreferences(fragment, Preconditions.checkNotNullFromComponent(this.module.commonPreferences()));
            return fragment;
        }

        private PriceChartDialogFragment injectPriceChartDialogFragment(PriceChartDialogFragment fragment) {
            PriceChartDialogFragmentMembersInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNullFromComponent(this.module.analyticsTracker()));
            PriceChartDialogFragmentMembersInjector.injectViewModelFactory(fragment, this.createViewModelFactory());
            return fragment;
        }

        /**
         * The receiver gets only flights preferences, read directly from the module.
         */
        private AlarmBroadcastReceiver injectAlarmBroadcastReceiver(AlarmBroadcastReceiver receiver) {
            AlarmReceiverInjector.injectFlightsPreferences(receiver, Preconditions.checkNotNullFromComponent(this.module.flightsPreferences()));
            return receiver;
        }

        private FlightSearchLinkUtil injectFlightSearchLinkUtil(FlightSearchLinkUtil util) {
            // Every injection builds a new SearchAirportsUseCaseImpl through
            // provideSearchAirportsUseCase instead of going through
            // searchAirportsUseCaseImplProvider.
            FlightSearchLinkUtil_MembersInjector.injectSearchAirportsUseCase(util, this.provideSearchAirportsUseCase());
            return util;
        }

        /**
         * The pass order matters: initializeViewModels reads providers set by
         * initializeCoreProviders. initializeMappers only needs commonPrefsProvider, so running it
         * last is fine. None of the passes calls get(), so no dependency is touched during
         * construction.
         */
        FlightsComponentImpl(FlightsDependencies module) {
            this.module = module;
            this.initializeCoreProviders();
            this.initializeViewModels();
            this.initializeMappers();
        }

        SearchAirportsUseCaseImpl provideSearchAirportsUseCase() {
            // Constructs the use case by hand from a freshly requested API and the key flow from
            // the module, rather than through the factory chain at 288.
            return new SearchAirportsUseCaseImpl(provideApiService(), Preconditions.checkNotNullFromComponent(this.module.apiKey()));
        }

        ViewModelProvider.Factory createViewModelFactory() {
            // Wraps the map of ViewModel classes to providers; the ViewModel for a class is
            // created only when the factory is asked for it.
            return ViewModelFactoryFactory.create(this.viewModelFactories());
        }

        /**
         * Each nested provider reads one FlightsDependencies accessor on every get() without
         * caching, so whether the same object comes back each time is up to the dependencies; a
         * null result throws at this point.
         */
        private static final class FlightsSettingsProvider implements Provider<FlightsPreferences> {
            private final FlightsDependencies dependencies;

            FlightsSettingsProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public FlightsPreferences get() {
                // Delegates to flightsPreferences(), the value also injected directly into the
                // search results, ticket card, sellers and alarm receiver targets.
                return Preconditions.checkNotNullFromComponent(dependencies.flightsPreferences());
            }
        }

        private static final class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
            private final FlightsDependencies dependencies;

            RetrofitBuilderProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit.Builder get() {
                // Supplies the builder behind retrofitProvider; because of DoubleCheck it is read
                // only once per component.
                return Preconditions.checkNotNullFromComponent(dependencies.retrofitBuilder());
            }
        }

        private static final class HttpClientProvider implements Provider<OkHttpClient> {
            private final FlightsDependencies dependencies;

            HttpClientProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public OkHttpClient get() {
                // The same client feeds both memoized Retrofit instances at 283 and 291.
                return Preconditions.checkNotNullFromComponent(dependencies.networkClient());
            }
        }

        /**
         * Returns the shared key flow; the fragments that read module.apiKey() directly and the
         * use cases that go through this provider end up with the same accessor's result.
         */
        private static final class ApiKeyProvider implements Provider<MutableStateFlow<String>> {
            private final FlightsDependencies dependencies;

            ApiKeyProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public MutableStateFlow<String> get() {
                return Preconditions.checkNotNullFromComponent(dependencies.apiKey());
            }
        }

        private static final class ConverterFactoryProvider implements Provider<Retrofit.Builder> {
            private final FlightsDependencies dependencies;

            ConverterFactoryProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Retrofit.Builder get() {
                // Returns alternateRetrofitBuilder(), not retrofitBuilder(); swapping these would
                // send the calendar prices and ticket card APIs through the main Retrofit
                // configuration.
                return Preconditions.checkNotNullFromComponent(dependencies.alternateRetrofitBuilder());
            }
        }

        private static final class ContextProvider implements Provider<Context> {
            private final FlightsDependencies dependencies;

            ContextProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Context get() {
                // Context feeds most builders and several ViewModels; it is read from the
                // dependencies each time a dependent object is created.
                return Preconditions.checkNotNullFromComponent(dependencies.context());
            }
        }

        private static final class CommonPrefsProvider implements Provider<CommonPreferences> {
            private final FlightsDependencies dependencies;

            CommonPrefsProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public CommonPreferences get() {
                // Common preferences are the most widely shared input, reaching the mapper, use
                // cases, builders, ViewModels and several fragments.
                return Preconditions.checkNotNullFromComponent(dependencies.commonPreferences());
            }
        }

        private static final class AnalyticsProvider implements Provider<AnalyticsTracker> {
            private final FlightsDependencies dependencies;

            AnalyticsProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public AnalyticsTracker get() {
                // Used by the flight search and tickets ViewModels; the fragments get their
                // tracker directly from the module instead.
                return Preconditions.checkNotNullFromComponent(dependencies.analyticsTracker());
            }
        }

        private static final class GsonProvider implements Provider<Gson> {
            private final FlightsDependencies dependencies;

            GsonProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public Gson get() {
                // Only the flight search and tickets use cases take Gson from this provider.
                return Preconditions.checkNotNullFromComponent(dependencies.gson());
            }
        }

        private static final class FlightsPrefsProvider implements Provider<FavoriteFlightsPreferences> {
            private final FlightsDependencies dependencies;

            FlightsPrefsProvider(FlightsDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public FavoriteFlightsPreferences get() {
                // Returns favoriteFlightsPreferences(), which reaches the rest of the graph only
                // through TicketsRepositoryFactory at 319.
                return Preconditions.checkNotNullFromComponent(dependencies.favoriteFlightsPreferences());
            }
        }
    }
}
