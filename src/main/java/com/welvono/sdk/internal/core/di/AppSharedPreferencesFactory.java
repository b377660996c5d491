/*
 * Supplies a SharedPreferences for injection by asking the SdkModule singleton's
 * provideCommonSharedPreferences for it, using the context from its provider.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static AppSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new AppSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injection fails here rather than later.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideCommonSharedPreferences(context));
  }

  private AppSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
