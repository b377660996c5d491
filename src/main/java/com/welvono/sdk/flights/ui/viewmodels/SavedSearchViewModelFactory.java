package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.flights.ui.viewmodels.Factory;
import dagger.internal.Provider;
import values.ValueProvider;

/**
 * Yields SavedSearchViewModel from common preferences and a string ValueProvider. Nothing is
 * cached, so each get() creates a fresh instance.
 */
public final class SavedSearchViewModelFactory implements Factory<SavedSearchViewModel> {
  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<ValueProvider<String>> stringProvider;

  private SavedSearchViewModelFactory(Provider<CommonPreferences> commonPrefsProvider,
      Provider<ValueProvider<String>> stringProvider) {
    this.commonPrefsProvider = commonPrefsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SavedSearchViewModel get() {
    // Both providers are read per call, preferences first.
    return newInstance(commonPrefsProvider.get(), stringProvider.get());
  }

  public static SavedSearchViewModelFactory create(Provider<CommonPreferences> commonPrefsProvider,
      Provider<ValueProvider<String>> stringProvider) {
    return new SavedSearchViewModelFactory(commonPrefsProvider, stringProvider);
  }

  public static SavedSearchViewModel newInstance(CommonPreferences commonPrefs,
      ValueProvider<String> stringProvider) {
    return new SavedSearchViewModel(commonPrefs, stringProvider);
  }
}
