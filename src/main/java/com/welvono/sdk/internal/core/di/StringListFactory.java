/*
 * Binds the MutableStateFlow<String> type: get() reads a Context and passes it through the static
 * provideStringList to the module. The factory stores only that provider.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Yields a MutableStateFlow<String> from SdkModule.provideLanguageFlow. This is the type the code,
 * endpoint and GeoIP use case factories take.
 */
public final class StringListFactory implements Factory<MutableStateFlow<String>> {
  private final Provider<Context> contextProvider;

  @Override
  public MutableStateFlow<String> get() {
    // Every call asks the module for a flow, so whether one flow is shared between the use cases
    // that take it rests on the module method or the binding scope, not on this class.
    return provideStringList(contextProvider.get());
  }

  public static StringListFactory create(Provider<Context> contextProvider) {
    return new StringListFactory(contextProvider);
  }

  public static MutableStateFlow<String> provideStringList(Context context) {
    // A null flow from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideLanguageFlow(context));
  }

  private StringListFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
