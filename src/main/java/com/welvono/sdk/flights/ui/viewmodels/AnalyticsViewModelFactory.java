/*
 * Builds a new TicketsViewModel on each get() call from an AnalyticsTracker, a
 * TicketsInfoRepository and a TicketItemsBuilder. The private constructor only stores the three
 * providers, and none of them is queried until get() runs. create is the only way to obtain the
 * factory.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.flights.tickets.TicketsInfoRepository;

public final class AnalyticsViewModelFactory implements Factory<TicketsViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<TicketsInfoRepository> trackingProvider;

  private final Provider<TicketItemsBuilder> calendarBuilderProvider;

  private AnalyticsViewModelFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<TicketsInfoRepository> trackingProvider,
      Provider<TicketItemsBuilder> calendarBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.trackingProvider = trackingProvider;
    this.calendarBuilderProvider = calendarBuilderProvider;
  }

  @Override
  public TicketsViewModel get() {
    // Providers are read in constructor order: tracker, repository, builder.
    return newInstance(analyticsProvider.get(), trackingProvider.get(), calendarBuilderProvider.get());
  }

  public static AnalyticsViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<TicketsInfoRepository> trackingProvider,
      Provider<TicketItemsBuilder> calendarBuilderProvider) {
    return new AnalyticsViewModelFactory(analyticsProvider, trackingProvider, calendarBuilderProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. It skips the providers
   * entirely, and its argument order must match the TicketsViewModel constructor.
   */
  public static TicketsViewModel newInstance(AnalyticsTracker analytics, TicketsInfoRepository tracking,
      TicketItemsBuilder calendarBuilder) {
    return new TicketsViewModel(analytics, tracking, calendarBuilder);
  }
}
