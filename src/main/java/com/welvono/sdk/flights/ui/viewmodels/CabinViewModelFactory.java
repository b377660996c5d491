/*
 * Creates CabinViewModel instances from an Android Context, CommonPreferences and a
 * MutableStateFlow of String, each drawn from its provider on every get() call. Because the
 * factory asks for the flow again on each call, whether view models share one flow depends on how
 * that provider is bound.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import android.content.Context;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CabinViewModelFactory implements Factory<CabinViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<MutableStateFlow<String>> stringProvider;

  private CabinViewModelFactory(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<MutableStateFlow<String>> stringProvider) {
    this.contextProvider = contextProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CabinViewModel get() {
    // Each call builds a new view model; the factory holds no view model state of its own.
    return newInstance(contextProvider.get(), commonPrefsProvider.get(), stringProvider.get());
  }

  public static CabinViewModelFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<MutableStateFlow<String>> stringProvider) {
    return new CabinViewModelFactory(contextProvider, commonPrefsProvider, stringProvider);
  }

  /**
   * The parameter named stringProvider is the flow value itself, not a provider.
   */
  public static CabinViewModel newInstance(Context context, CommonPreferences commonPrefs,
      MutableStateFlow<String> stringProvider) {
    return new CabinViewModel(context, commonPrefs, stringProvider);
  }
}
