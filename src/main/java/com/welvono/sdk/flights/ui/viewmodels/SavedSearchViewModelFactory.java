/*
 * Produces a new SavedSearchViewModel on each get() from CommonPreferences and a MutableStateFlow
 * of String, both pulled from their providers at call time. create wraps the providers, and
 * newInstance builds the view model from objects the caller already has.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SavedSearchViewModelFactory implements Factory<SavedSearchViewModel> {
  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<MutableStateFlow<String>> stringProvider;

  private SavedSearchViewModelFactory(Provider<CommonPreferences> commonPrefsProvider,
      Provider<MutableStateFlow<String>> stringProvider) {
    this.commonPrefsProvider = commonPrefsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SavedSearchViewModel get() {
    // Preferences go first and the flow second.
    return newInstance(commonPrefsProvider.get(), stringProvider.get());
  }

  public static SavedSearchViewModelFactory create(Provider<CommonPreferences> commonPrefsProvider,
      Provider<MutableStateFlow<String>> stringProvider) {
    return new SavedSearchViewModelFactory(commonPrefsProvider, stringProvider);
  }

  /**
   * Skips the providers when both objects are already available.
   */
  public static SavedSearchViewModel newInstance(CommonPreferences commonPrefs,
      MutableStateFlow<String> stringProvider) {
    return new SavedSearchViewModel(commonPrefs, stringProvider);
  }
}
