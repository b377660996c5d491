/*
 * Assigns the AnalyticsTracker and ViewModelProvider.Factory fields of a PriceChartDialogFragment
 * from two providers. create builds the injector, and injectMembers reads one value from each
 * provider and passes it to a static setter that writes directly into the dialog fragment.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;

import dagger.internal.Provider;

public final class PriceChartDialogFragmentMembersInjector implements dagger.MembersInjector<PriceChartDialogFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  private PriceChartDialogFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.vmFactoryProvider = vmFactoryProvider;
  }

  @Override
  public void injectMembers(PriceChartDialogFragment instance) {
    // Each get() is read once per injection; calling injectMembers again overwrites both fields
    // with the providers' current results.
    injectAnalyticsTracker(instance, analyticsProvider.get());
    injectViewModelFactory(instance, vmFactoryProvider.get());
  }

  public static dagger.MembersInjector<PriceChartDialogFragment> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    // Only stores the providers; none of them is queried until injectMembers runs.
    return new PriceChartDialogFragmentMembersInjector(analyticsProvider, vmFactoryProvider);
  }

  public static void injectAnalyticsTracker(PriceChartDialogFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(PriceChartDialogFragment instance,
      ViewModelProvider.Factory vmFactory) {
    // The setter is public and static, so the field can also be assigned without going through
    // injectMembers.
    instance.vmFactory = vmFactory;
  }
}
