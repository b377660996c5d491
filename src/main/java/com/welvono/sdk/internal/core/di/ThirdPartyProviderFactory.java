/*
 * Supplies a ContextWrapper for injection. The static provideThirdPartyProvider does the module
 * call and the null check, so code holding a Context can get the wrapper without the provider.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.content.ContextWrapper;

/**
 * Builds the ContextWrapper through SdkModule.provideContextWrapper. The Context is read from
 * its provider on every get().
 */
public final class ThirdPartyProviderFactory implements Factory<ContextWrapper> {
  private final Provider<Context> contextProvider;

  @Override
  public ContextWrapper get() {
    return provideThirdPartyProvider(contextProvider.get());
  }

  public static ThirdPartyProviderFactory create(Provider<Context> contextProvider) {
    return new ThirdPartyProviderFactory(contextProvider);
  }

  public static ContextWrapper provideThirdPartyProvider(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideContextWrapper(context));
  }

  private ThirdPartyProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
