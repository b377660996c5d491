/*
 * Sets up a PriceDisplayFragment by copying an AnalyticsTracker into its analytics field and a
 * ViewModelProvider.Factory into its vmFactory field. Both values come from providers captured in
 * create. They are fetched in injectMembers, in that order, each time the method is called.
 */
package com.welvono.sdk.feature.info.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PriceDisplayFragmentMembersInjector implements MembersInjector<PriceDisplayFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private PriceDisplayFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PriceDisplayFragment> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PriceDisplayFragmentMembersInjector(analyticsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PriceDisplayFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAnalytics(PriceDisplayFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * This can be used without an injector instance. Passing a factory here replaces only vmFactory
   * and leaves analytics as it was.
   */
  public static void injectViewModelFactory(PriceDisplayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.vmFactory = viewModelFactory;
  }
}
