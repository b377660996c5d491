/*
 * Assigns the ViewModelProvider.Factory and AnalyticsTracker fields of a FlightsFavoritesFragment
 * from two providers. create builds the injector, and injectMembers reads one value from each
 * provider and hands it to the matching static setter, which writes straight into the fragment's
 * field.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;

import dagger.internal.Provider;

public final class FlightsFavoritesFragmentMembersInjector implements dagger.MembersInjector<FlightsFavoritesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private FlightsFavoritesFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(FlightsFavoritesFragment instance) {
    // Each get() is read once per injection; calling injectMembers again replaces both fields with
    // the providers' current results.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsTracker(instance, analyticsProvider.get());
  }

  public static dagger.MembersInjector<FlightsFavoritesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    // Only stores the providers; none of them is queried until injectMembers runs.
    return new FlightsFavoritesFragmentMembersInjector(viewModelFactoryProvider, analyticsProvider);
  }

  public static void injectViewModelFactory(FlightsFavoritesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory lands in the fragment's vmFactory field, so fragment code must read it under
    // that name.
    instance.vmFactory = viewModelFactory;
  }

  public static void injectAnalyticsTracker(FlightsFavoritesFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
