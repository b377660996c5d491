package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.Y_2;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;

import dagger.internal.e_2;

/**
 * Sets viewModelFactory and analytics on a FlightsFavoritesFragment by writing the fields
 * directly, so both must stay non-private and in this package.
 */
public final class FlightsFavoritesFragmentMembersInjector implements y3.a_2<FlightsFavoritesFragment> {
  private final e_2<Y_2.c_2> viewModelFactoryProvider;

  private final e_2<AnalyticsTracker> analyticsProvider;

  private FlightsFavoritesFragmentMembersInjector(
      e_2<Y_2.c_2> viewModelFactoryProvider,
      e_2<AnalyticsTracker> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(FlightsFavoritesFragment instance) {
    // Each call runs get() on both holders again, assigning the factory before analytics.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static y3.a_2<FlightsFavoritesFragment> create(
      e_2<Y_2.c_2> viewModelFactoryProvider,
      e_2<AnalyticsTracker> analyticsProvider) {
    return new FlightsFavoritesFragmentMembersInjector(viewModelFactoryProvider, analyticsProvider);
  }

  public static void injectViewModelFactory(FlightsFavoritesFragment instance,
      Y_2.c_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(FlightsFavoritesFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
