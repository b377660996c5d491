package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import thirdparty.ThirdPartyProvider;

/**
 * Builds the ThirdPartyProvider through SdkModule.provideContextWrapper. The Context is read from
 * its provider on every get().
 */
public final class ThirdPartyProviderFactory implements Factory<ThirdPartyProvider> {
  private final Provider<Context> contextProvider;

  @Override
  public ThirdPartyProvider get() {
    return provideThirdPartyProvider(contextProvider.get());
  }

  public static ThirdPartyProviderFactory create(Provider<Context> contextProvider) {
    return new ThirdPartyProviderFactory(contextProvider);
  }

  /**
   * The module's result goes through Preconditions.e before it is returned.
   */
  public static ThirdPartyProvider provideThirdPartyProvider(Context context) {
    return Preconditions.e(SdkModule.INSTANCE.provideContextWrapper(context));
  }

  private ThirdPartyProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
