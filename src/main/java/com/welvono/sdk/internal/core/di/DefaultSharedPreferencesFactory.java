/*
 * Supplies a SharedPreferences for injection by calling the SdkModule singleton's
 * provideFavoriteFlightsSharedPreferences with the context from its provider. get() repeats that
 * call each time.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(contextProvider.get());
  }

  public static DefaultSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new DefaultSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideDefaultSharedPreferences(Context context) {
    // The module result must be non-null; checkNotNullFromProvides throws a NullPointerException
    // otherwise.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideFavoriteFlightsSharedPreferences(context));
  }

  private DefaultSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
