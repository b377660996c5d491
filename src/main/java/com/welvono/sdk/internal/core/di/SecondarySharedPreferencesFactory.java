/*
 * Supplies a SharedPreferences for injection by calling the SdkModule singleton's
 * provideFlightsSharedPreferences with the context read from its provider on each get().
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SecondarySharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  @Override
  public SharedPreferences get() {
    return provideSecondarySharedPreferences(contextProvider.get());
  }

  public static SecondarySharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SecondarySharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSecondarySharedPreferences(Context context) {
    // The module's result is checked for null and a NullPointerException is thrown if it is, so
    // callers always receive a non-null instance.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideFlightsSharedPreferences(context));
  }

  private SecondarySharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
