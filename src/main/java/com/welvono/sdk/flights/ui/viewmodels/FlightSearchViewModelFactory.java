/*
 * Supplies FlightSearchViewModel instances built from nine dependencies: Context,
 * AnalyticsTracker, CommonPreferences, SearchAffiliateRequestFactory, TicketRepository,
 * SessionStore, TicketsInfoRepository, SearchResultsItemBuilder and FlightsPreferences. create
 * stores the nine providers without reading them. get() resolves all nine in one pass and passes
 * them to newInstance, which forwards them by position to the constructor. Each get() therefore
 * returns a new view model.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import android.content.Context;
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestFactory;
import com.welvono.sdk.flights.ui.builders.SearchResultsItemBuilder;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import repositories.SessionStore;
import data.TicketRepository;
import app.flights.tickets.TicketsInfoRepository;

public final class FlightSearchViewModelFactory implements Factory<FlightSearchViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Holds CommonPreferences; FlightsPreferences comes from a separate provider held in the last
   * field.
   */
  private final Provider<CommonPreferences> prefsProvider;

  /**
   * Supplies the SearchAffiliateRequestFactory, the fourth constructor argument.
   */
  private final Provider<SearchAffiliateRequestFactory> routeBuilderProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * Supplies the TicketsInfoRepository, the seventh constructor argument.
   */
  private final Provider<TicketsInfoRepository> trackingProvider;

  /**
   * Supplies the SearchResultsItemBuilder, the eighth constructor argument.
   */
  private final Provider<SearchResultsItemBuilder> passengerBuilderProvider;

  private final Provider<FlightsPreferences> flightsPrefsProvider;

  private FlightSearchViewModelFactory(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CommonPreferences> prefsProvider,
      Provider<SearchAffiliateRequestFactory> routeBuilderProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<TicketsInfoRepository> trackingProvider,
      Provider<SearchResultsItemBuilder> passengerBuilderProvider,
      Provider<FlightsPreferences> flightsPrefsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.routeBuilderProvider = routeBuilderProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.trackingProvider = trackingProvider;
    this.passengerBuilderProvider = passengerBuilderProvider;
    this.flightsPrefsProvider = flightsPrefsProvider;
  }

  @Override
  public FlightSearchViewModel get() {
    // Providers are resolved left to right in constructor order. If any of them throws,
    // construction stops before the view model exists, and the objects already resolved are simply
    // dropped.
    return newInstance(contextProvider.get(), analyticsProvider.get(), prefsProvider.get(), routeBuilderProvider.get(), ticketRepositoryProvider.get(), sessionStoreProvider.get(), trackingProvider.get(), passengerBuilderProvider.get(), flightsPrefsProvider.get());
  }

  public static FlightSearchViewModelFactory create(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<CommonPreferences> prefsProvider,
      Provider<SearchAffiliateRequestFactory> routeBuilderProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<TicketsInfoRepository> trackingProvider,
      Provider<SearchResultsItemBuilder> passengerBuilderProvider,
      Provider<FlightsPreferences> flightsPrefsProvider) {
    return new FlightSearchViewModelFactory(contextProvider, analyticsProvider, prefsProvider, routeBuilderProvider, ticketRepositoryProvider, sessionStoreProvider, trackingProvider, passengerBuilderProvider, flightsPrefsProvider);
  }

  /**
   * Forwards its arguments by position. A change to the FlightSearchViewModel constructor must be
   * mirrored here and in get(), create and the private constructor, or this file stops compiling.
   */
  public static FlightSearchViewModel newInstance(Context context, AnalyticsTracker analytics,
      CommonPreferences prefs, SearchAffiliateRequestFactory routeBuilder,
      TicketRepository ticketRepository, SessionStore sessionStore,
      TicketsInfoRepository tracking, SearchResultsItemBuilder passengerBuilder,
      FlightsPreferences flightsPrefs) {
    return new FlightSearchViewModel(context, analytics, prefs, routeBuilder, ticketRepository, sessionStore, tracking, passengerBuilder, flightsPrefs);
  }
}
