package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.flights.ui.viewmodels.Factory;
import dagger.internal.Provider;
import values.ValueProvider;

/**
 * Yields SettingsViewModel. The string ValueProvider itself is passed through, not a string
 * already taken from it.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<ValueProvider<String>> stringProvider;

  private SettingsViewModelFactory(Provider<CommonPreferences> commonPrefsProvider,
      Provider<ValueProvider<String>> stringProvider) {
    this.commonPrefsProvider = commonPrefsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are read on every call, and nothing is kept between calls.
    return newInstance(commonPrefsProvider.get(), stringProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<CommonPreferences> commonPrefsProvider,
      Provider<ValueProvider<String>> stringProvider) {
    return new SettingsViewModelFactory(commonPrefsProvider, stringProvider);
  }

  public static SettingsViewModel newInstance(CommonPreferences commonPrefs,
      ValueProvider<String> stringProvider) {
    return new SettingsViewModel(commonPrefs, stringProvider);
  }
}
