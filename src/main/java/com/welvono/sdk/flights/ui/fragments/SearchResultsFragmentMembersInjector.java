package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.Y_2;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import com.welvono.sdk.internal.di.DefaultValueQualifier;

import dagger.internal.e_2;

import m4.z_2;

/**
 * Sets five fields on a SearchResultsFragment by writing them directly, so each must stay
 * non-private and in this package.
 */
public final class SearchResultsFragmentMembersInjector implements y3.a_2<SearchResultsFragment> {
  private final e_2<AnalyticsTracker> analyticsProvider;

  private final e_2<CommonPreferences> commonPrefsProvider;

  private final e_2<FlightsPreferences> flightPrefsProvider;

  private final e_2<Y_2.c_2> vmFactoryProvider;

  private final e_2<z_2<String>> localeProvider;

  private SearchResultsFragmentMembersInjector(e_2<AnalyticsTracker> analyticsProvider,
      e_2<CommonPreferences> commonPrefsProvider,
      e_2<FlightsPreferences> flightPrefsProvider,
      e_2<Y_2.c_2> vmFactoryProvider,
      e_2<z_2<String>> localeProvider) {
    this.analyticsProvider = analyticsProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.flightPrefsProvider = flightPrefsProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // Fields are set in declaration order, with get() called on every holder each time this runs,
    // so a second injection reads all five holders again.
    injectAnalytics(instance, analyticsProvider.get());
    injectCommonPrefs(instance, commonPrefsProvider.get());
    injectFlightPrefs(instance, flightPrefsProvider.get());
    injectVmFactory(instance, vmFactoryProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the injector.
   */
  public static y3.a_2<SearchResultsFragment> create(
      e_2<AnalyticsTracker> analyticsProvider,
      e_2<CommonPreferences> commonPrefsProvider,
      e_2<FlightsPreferences> flightPrefsProvider,
      e_2<Y_2.c_2> vmFactoryProvider,
      e_2<z_2<String>> localeProvider) {
    return new SearchResultsFragmentMembersInjector(analyticsProvider, commonPrefsProvider, flightPrefsProvider, vmFactoryProvider, localeProvider);
  }

  public static void injectAnalytics(SearchResultsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectCommonPrefs(SearchResultsFragment instance,
      CommonPreferences commonPrefs) {
    instance.commonPrefs = commonPrefs;
  }

  public static void injectFlightPrefs(SearchResultsFragment instance,
      FlightsPreferences flightPrefs) {
    instance.flightPrefs = flightPrefs;
  }

  public static void injectVmFactory(SearchResultsFragment instance,
      Y_2.c_2 vmFactory) {
    instance.vmFactory = vmFactory;
  }

  /**
   * This carries the same qualifier as injectDefaultValue in FiltersFragmentMembersInjector, and
   * both take a z_2<String>.
   */
  @DefaultValueQualifier
  public static void injectLocale(SearchResultsFragment instance,
      z_2<String> locale) {
    instance.locale = locale;
  }
}
