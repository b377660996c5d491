package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import providers.ValueProvider;

/**
 * Yields a ValueProvider<String> from SdkModule.provideLanguageFlow. This is the type the code,
 * endpoint and GeoIP use case factories take.
 */
public final class StringListFactory implements Factory<ValueProvider<String>> {
  private final Provider<Context> contextProvider;

  @Override
  public ValueProvider<String> get() {
    return provideStringList(contextProvider.get());
  }

  public static StringListFactory create(Provider<Context> contextProvider) {
    return new StringListFactory(contextProvider);
  }

  public static ValueProvider<String> provideStringList(Context context) {
    return Preconditions.e(SdkModule.INSTANCE.provideLanguageFlow(context));
  }

  private StringListFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
