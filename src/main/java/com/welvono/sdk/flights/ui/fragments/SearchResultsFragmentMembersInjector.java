/*
 * Fills five fields of a SearchResultsFragment: analytics, two preference stores, the ViewModel
 * factory and a string flow. create stores the providers in a new injector. injectMembers takes
 * one value from each provider, in a fixed order, and passes it to a static setter. Each setter
 * assigns one fragment field directly and can also be called on its own.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import com.welvono.sdk.internal.di.DefaultValueQualifier;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchResultsFragmentMembersInjector implements dagger.MembersInjector<SearchResultsFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<FlightsPreferences> flightPrefsProvider;

  private final Provider<ViewModelProvider.Factory> vmFactoryProvider;

  /**
   * Its flow reaches the fragment through injectApiKey and is stored in the fragment's locale
   * field.
   */
  private final Provider<MutableStateFlow<String>> localeProvider;

  private SearchResultsFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<CommonPreferences> commonPrefsProvider,
      Provider<FlightsPreferences> flightPrefsProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<MutableStateFlow<String>> localeProvider) {
    this.analyticsProvider = analyticsProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.flightPrefsProvider = flightPrefsProvider;
    this.vmFactoryProvider = vmFactoryProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // Each get() is read once per injection, and the fragment keeps the returned objects until it
    // is injected again, though the MutableStateFlow it receives can still emit new strings.
    injectAnalyticsTracker(instance, analyticsProvider.get());
    injectCommonPreferences(instance, commonPrefsProvider.get());
    injectFlightsPreferences(instance, flightPrefsProvider.get());
    injectViewModelFactory(instance, vmFactoryProvider.get());
    // The flow itself is passed, not its current string, so the fragment can collect updates
    // rather than hold a single snapshot.
    injectApiKey(instance, localeProvider.get());
  }

  public static dagger.MembersInjector<SearchResultsFragment> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CommonPreferences> commonPrefsProvider,
      Provider<FlightsPreferences> flightPrefsProvider,
      Provider<ViewModelProvider.Factory> vmFactoryProvider,
      Provider<MutableStateFlow<String>> localeProvider) {
    // Only stores the providers; none of them is queried until injectMembers runs.
    return new SearchResultsFragmentMembersInjector(analyticsProvider, commonPrefsProvider, flightPrefsProvider, vmFactoryProvider, localeProvider);
  }

  public static void injectAnalyticsTracker(SearchResultsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectCommonPreferences(SearchResultsFragment instance,
      CommonPreferences commonPrefs) {
    instance.commonPrefs = commonPrefs;
  }

  public static void injectFlightsPreferences(SearchResultsFragment instance,
      FlightsPreferences flightPrefs) {
    // CommonPreferences and FlightsPreferences go into separate fields, so the fragment holds both
    // stores at once.
    instance.flightPrefs = flightPrefs;
  }

  public static void injectViewModelFactory(SearchResultsFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  /**
   * This carries the same qualifier as injectDefaultValue in FiltersFragmentMembersInjector, and
   * both take a MutableStateFlow<String>.
   */
  @DefaultValueQualifier
  public static void injectApiKey(SearchResultsFragment instance,
      MutableStateFlow<String> locale) {
    // In FiltersFragment the same kind of flow is stored in defaultValue; here it goes to the
    // locale field.
    instance.locale = locale;
  }
}
