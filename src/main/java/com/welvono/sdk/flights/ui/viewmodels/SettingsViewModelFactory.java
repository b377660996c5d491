/*
 * Follows the same shape as the saved-search factory but builds SettingsViewModel. Its two
 * providers, CommonPreferences and a String flow, are resolved on every get() call and passed to
 * the constructor through newInstance.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<MutableStateFlow<String>> stringProvider;

  private SettingsViewModelFactory(Provider<CommonPreferences> commonPrefsProvider,
      Provider<MutableStateFlow<String>> stringProvider) {
    this.commonPrefsProvider = commonPrefsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Returns a new view model per call; the preferences and flow may be shared, depending on
    // their providers.
    return newInstance(commonPrefsProvider.get(), stringProvider.get());
  }

  public static SettingsViewModelFactory create(Provider<CommonPreferences> commonPrefsProvider,
      Provider<MutableStateFlow<String>> stringProvider) {
    return new SettingsViewModelFactory(commonPrefsProvider, stringProvider);
  }

  /**
   * Builds the view model directly, and the stringProvider parameter is the flow value itself.
   */
  public static SettingsViewModel newInstance(CommonPreferences commonPrefs,
      MutableStateFlow<String> stringProvider) {
    return new SettingsViewModel(commonPrefs, stringProvider);
  }
}
