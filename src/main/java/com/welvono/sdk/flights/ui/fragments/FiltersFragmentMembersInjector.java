/*
 * Sets the dependency fields of a FiltersFragment from five providers. create stores the providers
 * in a new injector. injectMembers then takes one value from each of four providers and hands the
 * fragment the FiltersViewModel.Factory provider itself, so that factory is resolved only when the
 * fragment asks for it. The public static setters assign one field each by writing to the fragment
 * directly, so those fields must stay reachable from this class.
 */
package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.welvono.sdk.flights.ui.viewmodels.FiltersViewModel;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.di.DefaultValueQualifier;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FiltersFragmentMembersInjector implements dagger.MembersInjector<FiltersFragment> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FiltersViewModel.Factory> factoryProvider;

  private final Provider<CommonPreferences> commonPrefsProvider;

  /**
   * Its flow reaches the fragment through injectApiKey and ends up in the defaultValue field.
   */
  private final Provider<MutableStateFlow<String>> defaultValueProvider;

  private FiltersFragmentMembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FiltersViewModel.Factory> factoryProvider,
      Provider<CommonPreferences> commonPrefsProvider,
      Provider<MutableStateFlow<String>> defaultValueProvider) {
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.factoryProvider = factoryProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.defaultValueProvider = defaultValueProvider;
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    // Calling injectMembers again overwrites all five fields with whatever the providers return at
    // that moment.
    injectAnalyticsTracker(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The provider, not its value, is passed, so the fragment calls get() on viewModelLazy when it
    // needs the factory; this compiles because dagger.internal.Provider is a
    // javax.inject.Provider.
    injectFiltersViewModelFactory(instance, factoryProvider);
    injectCommonPreferences(instance, commonPrefsProvider.get());
    injectApiKey(instance, defaultValueProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until injectMembers runs.
   */
  public static dagger.MembersInjector<FiltersFragment> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FiltersViewModel.Factory> factoryProvider,
      Provider<CommonPreferences> commonPrefsProvider,
      Provider<MutableStateFlow<String>> defaultValueProvider) {
    return new FiltersFragmentMembersInjector(analyticsProvider, viewModelFactoryProvider, factoryProvider, commonPrefsProvider, defaultValueProvider);
  }

  public static void injectAnalyticsTracker(FiltersFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(FiltersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The parameter is typed as javax.inject.Provider, so any provider of that type can be supplied,
   * not only Dagger's internal one.
   */
  public static void injectFiltersViewModelFactory(FiltersFragment instance,
      javax.inject.Provider<FiltersViewModel.Factory> viewModelLazy) {
    instance.viewModelLazy = viewModelLazy;
  }

  public static void injectCommonPreferences(FiltersFragment instance, CommonPreferences commonPrefs) {
    instance.commonPrefs = commonPrefs;
  }

  /**
   * The flow itself is stored in defaultValue, so the fragment can observe later changes to its
   * string instead of a single snapshot.
   */
  @DefaultValueQualifier
  public static void injectApiKey(FiltersFragment instance,
      MutableStateFlow<String> defaultValue) {
    instance.defaultValue = defaultValue;
  }
}
