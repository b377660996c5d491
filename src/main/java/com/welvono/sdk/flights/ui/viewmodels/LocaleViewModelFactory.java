package com.welvono.sdk.flights.ui.viewmodels;

import android.content.Context;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.flights.ui.viewmodels.Factory;
import dagger.internal.Provider;
import values.ValueProvider;

/**
 * Yields LocaleViewModel. The factory's own fields hold only providers, so the Context is fetched
 * per get() rather than stored here.
 */
public final class LocaleViewModelFactory implements Factory<LocaleViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<ValueProvider<String>> stringProvider;

  private LocaleViewModelFactory(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<ValueProvider<String>> stringProvider) {
    this.contextProvider = contextProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LocaleViewModel get() {
    // Each call returns a new LocaleViewModel, resolving context, preferences and strings in that
    // order.
    return newInstance(contextProvider.get(), commonPrefsProvider.get(), stringProvider.get());
  }

  public static LocaleViewModelFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<ValueProvider<String>> stringProvider) {
    return new LocaleViewModelFactory(contextProvider, commonPrefsProvider, stringProvider);
  }

  public static LocaleViewModel newInstance(Context context, CommonPreferences commonPrefs,
      ValueProvider<String> stringProvider) {
    return new LocaleViewModel(context, commonPrefs, stringProvider);
  }
}
