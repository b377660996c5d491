package com.welvono.sdk.flights.usecases.impl;

import android.content.Context;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import api.BuyTicketApi;

/**
 * Each get() builds a new BuyTicketUseCaseImpl from the current context, common preferences
 * and data source.
 */
public final class ContextCommonPrefsUseCaseFactory implements Factory<BuyTicketUseCaseImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<BuyTicketApi> dataSourceProvider;

  @Override
  public BuyTicketUseCaseImpl get() {
    // Java evaluates the arguments in order, so a provider with side effects runs before the ones
    // after it.
    return newInstance(contextProvider.get(), prefsProvider.get(), dataSourceProvider.get());
  }

  public static ContextCommonPrefsUseCaseFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> prefsProvider, Provider<BuyTicketApi> dataSourceProvider) {
    return new ContextCommonPrefsUseCaseFactory(contextProvider, prefsProvider, dataSourceProvider);
  }

  /**
   * Parameter order follows the BuyTicketUseCaseImpl constructor. The three types differ, so
   * a swap fails to compile.
   */
  public static BuyTicketUseCaseImpl newInstance(Context context, CommonPreferences prefs,
      BuyTicketApi dataSource) {
    return new BuyTicketUseCaseImpl(context, prefs, dataSource);
  }

  private ContextCommonPrefsUseCaseFactory(Provider<Context> contextProvider,
      Provider<CommonPreferences> prefsProvider, Provider<BuyTicketApi> dataSourceProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }
}
