/*
 * Injects a RegionSettingsFragment from two stored providers: the analytics field gets an
 * AnalyticsTracker and vmFactory gets a ViewModelProvider.Factory. injectMembers forwards each
 * provider's value to a static setter. The injector holds no state beyond the two final provider
 * references.
 */
package com.welvono.sdk.feature.info.ui.fragments;

import androidx.lifecycle.ViewModelProvider;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegionSettingsFragmentMembersInjector implements MembersInjector<RegionSettingsFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private RegionSettingsFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegionSettingsFragment> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegionSettingsFragmentMembersInjector(analyticsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegionSettingsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    // Repeated injection reads both providers again and overwrites both fields instead of keeping
    // the first values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAnalytics(RegionSettingsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(RegionSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.vmFactory = viewModelFactory;
  }
}
