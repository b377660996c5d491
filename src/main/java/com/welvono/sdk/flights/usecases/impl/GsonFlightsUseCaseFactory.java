/*
 * Supplies TicketsUseCaseImpl for injection: get() reads a Gson instance, a Context, the common
 * preferences and the tickets API from four providers and hands them to newInstance, which calls
 * the constructor directly. The factory is built only through create() and stores nothing but the
 * providers.
 */
package com.welvono.sdk.flights.usecases.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import api.TicketsApi;

/**
 * Same inputs as GsonUseCaseFactory except the data source, which is a TicketsApi. The
 * two data sources are separate types and are bound separately.
 */
public final class GsonFlightsUseCaseFactory implements Factory<TicketsUseCaseImpl> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  private final Provider<TicketsApi> dataSourceProvider;

  @Override
  public TicketsUseCaseImpl get() {
    // Provider reads happen left to right on every call, Gson first and the tickets API last. A
    // provider that throws stops construction before the use case exists.
    return newInstance(gsonProvider.get(), contextProvider.get(), prefsProvider.get(), dataSourceProvider.get());
  }

  public static GsonFlightsUseCaseFactory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<TicketsApi> dataSourceProvider) {
    return new GsonFlightsUseCaseFactory(gsonProvider, contextProvider, prefsProvider, dataSourceProvider);
  }

  /**
   * Direct construction; the argument order follows the TicketsUseCaseImpl constructor.
   */
  public static TicketsUseCaseImpl newInstance(Gson gson, Context context, CommonPreferences prefs,
      TicketsApi dataSource) {
    return new TicketsUseCaseImpl(gson, context, prefs, dataSource);
  }

  private GsonFlightsUseCaseFactory(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<TicketsApi> dataSourceProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    // All four fields are final and set once here, so a factory instance always builds from the
    // same providers.
    this.dataSourceProvider = dataSourceProvider;
  }
}
