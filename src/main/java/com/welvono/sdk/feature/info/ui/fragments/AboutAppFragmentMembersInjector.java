/*
 * Assigns an AnalyticsTracker taken from a provider to an AboutAppFragment's analytics field.
 */
package com.welvono.sdk.feature.info.ui.fragments;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AboutAppFragmentMembersInjector implements MembersInjector<AboutAppFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private AboutAppFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AboutAppFragment> create(
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AboutAppFragmentMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(AboutAppFragment instance) {
    // The provider's get() is called once for each injection, so whether several fragments share
    // one tracker is up to the provider. injectAnalytics writes the field directly and skips the
    // provider.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(AboutAppFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
