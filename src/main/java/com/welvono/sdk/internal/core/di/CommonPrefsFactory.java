/*
 * Supplies CommonPreferences for injection: get() reads a SharedPreferences and a Gson from two
 * providers and passes both to SdkModule's provideCommonPreferences through provideCommonPrefs.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommonPrefsFactory implements Factory<CommonPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public CommonPreferences get() {
    // Which SharedPreferences arrives here is decided by the binding of the provider, since
    // several factories in this package return that same type.
    return provideCommonPrefs(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static CommonPrefsFactory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new CommonPrefsFactory(sharedPreferencesProvider, gsonProvider);
  }

  public static CommonPreferences provideCommonPrefs(SharedPreferences sharedPreferences, Gson gson) {
    // A null result from the module method raises a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideCommonPreferences(sharedPreferences, gson));
  }

  private CommonPrefsFactory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }
}
