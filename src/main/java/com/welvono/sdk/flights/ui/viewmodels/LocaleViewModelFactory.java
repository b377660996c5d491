/*
 * Creates LocaleViewModel instances from a Context, CommonPreferences and a MutableStateFlow of
 * String, using the same pattern as CabinViewModelFactory. create stores the providers, get()
 * resolves them on each call, and newInstance calls the constructor.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import android.content.Context;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LocaleViewModelFactory implements Factory<LocaleViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<MutableStateFlow<String>> stringProvider;

  private LocaleViewModelFactory(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<MutableStateFlow<String>> stringProvider) {
    this.contextProvider = contextProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LocaleViewModel get() {
    // Nothing is cached, so each call returns a new view model. Whether the flow and preferences
    // objects are shared depends on their providers.
    return newInstance(contextProvider.get(), commonPrefsProvider.get(), stringProvider.get());
  }

  public static LocaleViewModelFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<MutableStateFlow<String>> stringProvider) {
    return new LocaleViewModelFactory(contextProvider, commonPrefsProvider, stringProvider);
  }

  /**
   * The stringProvider parameter holds the flow value itself, not a provider.
   */
  public static LocaleViewModel newInstance(Context context, CommonPreferences commonPrefs,
      MutableStateFlow<String> stringProvider) {
    return new LocaleViewModel(context, commonPrefs, stringProvider);
  }
}
