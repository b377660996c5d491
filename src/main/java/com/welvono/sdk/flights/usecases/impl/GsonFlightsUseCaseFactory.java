package com.welvono.sdk.flights.usecases.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import flightsdata.GsonFlightsDataSource;

/**
 * Same inputs as GsonUseCaseFactory except the data source, which is a GsonFlightsDataSource. The
 * two data sources are separate types and are bound separately.
 */
public final class GsonFlightsUseCaseFactory implements Factory<GsonFlightsUseCase> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<GsonFlightsDataSource> dataSourceProvider;

  @Override
  public GsonFlightsUseCase get() {
    // Four provider reads per call. Gson and CommonPreferences are shared with other use cases
    // only if their providers return the same objects.
    return newInstance(gsonProvider.get(), contextProvider.get(), prefsProvider.get(), dataSourceProvider.get());
  }

  public static GsonFlightsUseCaseFactory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<GsonFlightsDataSource> dataSourceProvider) {
    return new GsonFlightsUseCaseFactory(gsonProvider, contextProvider, prefsProvider, dataSourceProvider);
  }

  /**
   * Direct construction; the argument order follows the GsonFlightsUseCase constructor.
   */
  public static GsonFlightsUseCase newInstance(Gson gson, Context context, CommonPreferences prefs,
      GsonFlightsDataSource dataSource) {
    return new GsonFlightsUseCase(gson, context, prefs, dataSource);
  }

  private GsonFlightsUseCaseFactory(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<GsonFlightsDataSource> dataSourceProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }
}
