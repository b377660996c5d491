package com.welvono.sdk.flights.ui.fragments;

import androidx.lifecycle.Y_2;

import com.welvono.sdk.flights.ui.viewmodels.FiltersViewModel;
import com.welvono.sdk.internal.analytics.AnalyticsTracker;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.di.DefaultValueQualifier;

import dagger.internal.e_2;

import m4.z_2;

/**
 * Sets the five injected fields of a FiltersFragment from the holders passed to create. The fields
 * are written directly, so they must stay non-private and in this package.
 */
public final class FiltersFragmentMembersInjector implements y3.a_2<FiltersFragment> {
  private final e_2<AnalyticsTracker> analyticsProvider;

  private final e_2<Y_2.c_2> viewModelFactoryProvider;

  private final e_2<FiltersViewModel.Factory> factoryProvider;

  private final e_2<CommonPreferences> commonPrefsProvider;

  private final e_2<z_2<String>> defaultValueProvider;

  private FiltersFragmentMembersInjector(e_2<AnalyticsTracker> analyticsProvider,
      e_2<Y_2.c_2> viewModelFactoryProvider,
      e_2<FiltersViewModel.Factory> factoryProvider,
      e_2<CommonPreferences> commonPrefsProvider,
      e_2<z_2<String>> defaultValueProvider) {
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.factoryProvider = factoryProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.defaultValueProvider = defaultValueProvider;
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    // Fields are set in declaration order. get() runs once per field on every call, so injecting
    // twice reads from each holder again.
    injectAnalytics(instance, analyticsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The holder itself is stored, not a value taken from it, so the fragment decides when to
    // obtain the factory.
    injectViewModelLazy(instance, factoryProvider);
    injectCommonPrefs(instance, commonPrefsProvider.get());
    injectDefaultValue(instance, defaultValueProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the injector.
   */
  public static y3.a_2<FiltersFragment> create(
      e_2<AnalyticsTracker> analyticsProvider,
      e_2<Y_2.c_2> viewModelFactoryProvider,
      e_2<FiltersViewModel.Factory> factoryProvider,
      e_2<CommonPreferences> commonPrefsProvider,
      e_2<z_2<String>> defaultValueProvider) {
    return new FiltersFragmentMembersInjector(analyticsProvider, viewModelFactoryProvider, factoryProvider, commonPrefsProvider, defaultValueProvider);
  }

  public static void injectAnalytics(FiltersFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectViewModelFactory(FiltersFragment instance,
      Y_2.c_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectViewModelLazy(FiltersFragment instance,
      L3.a_2<FiltersViewModel.Factory> viewModelLazy) {
    instance.viewModelLazy = viewModelLazy;
  }

  public static void injectCommonPrefs(FiltersFragment instance, CommonPreferences commonPrefs) {
    instance.commonPrefs = commonPrefs;
  }

  @DefaultValueQualifier
  public static void injectDefaultValue(FiltersFragment instance,
      z_2<String> defaultValue) {
    instance.defaultValue = defaultValue;
  }
}
