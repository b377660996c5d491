package com.welvono.sdk.flights.usecases.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import api.FlightSearchApi;

/**
 * Each get() builds a new FlightSearchUseCaseImpl. The Gson, context, common preferences and data source each
 * come from a separate provider.
 */
public final class GsonUseCaseFactory implements Factory<FlightSearchUseCaseImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<FlightSearchApi> dataSourceProvider;

  @Override
  public FlightSearchUseCaseImpl get() {
    // Providers are read left to right, Gson first.
    return newInstance(gsonProvider.get(), contextProvider.get(), prefsProvider.get(), dataSourceProvider.get());
  }

  public static GsonUseCaseFactory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<FlightSearchApi> dataSourceProvider) {
    return new GsonUseCaseFactory(gsonProvider, contextProvider, prefsProvider, dataSourceProvider);
  }

  /**
   * Parameter order follows the FlightSearchUseCaseImpl constructor. The four types are distinct, so a
   * reordering there shows up here as a compile error.
   */
  public static FlightSearchUseCaseImpl newInstance(Gson gson, Context context, CommonPreferences prefs,
      FlightSearchApi dataSource) {
    return new FlightSearchUseCaseImpl(gson, context, prefs, dataSource);
  }

  private GsonUseCaseFactory(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<FlightSearchApi> dataSourceProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }
}
