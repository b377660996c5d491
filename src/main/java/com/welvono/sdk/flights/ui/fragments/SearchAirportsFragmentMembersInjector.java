package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.Y_2;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;

import dagger.internal.e_2;

/**
 * Sets analytics and vmFactory on a SearchAirportsFragment by writing the fields directly, so both
 * must remain non-private and in this package.
 */
public final class SearchAirportsFragmentMembersInjector implements y3.a_2<SearchAirportsFragment> {
  private final e_2<AnalyticsTracker> analyticsProvider;

  private final e_2<Y_2.c_2> vmFactoryProvider;

  private SearchAirportsFragmentMembersInjector(e_2<AnalyticsTracker> analyticsProvider,
      e_2<Y_2.c_2> vmFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  @Override
  public void injectMembers(SearchAirportsFragment instance) {
    // get() runs on both holders on every call, analytics first.
    injectAnalytics(instance, analyticsProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static y3.a_2<SearchAirportsFragment> create(
      e_2<AnalyticsTracker> analyticsProvider,
      e_2<Y_2.c_2> vmFactoryProvider) {
    return new SearchAirportsFragmentMembersInjector(analyticsProvider, vmFactoryProvider);
  }

  public static void injectAnalytics(SearchAirportsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectVmFactory(SearchAirportsFragment instance,
      Y_2.c_2 vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
