/*
 * Supplies FavoriteFlightsPreferences for injection: get() reads a SharedPreferences and a Gson
 * from two providers and forwards them to SdkModule's provideFavoriteFlightsPreferences through
 * provideFlightSearchPrefs.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FlightSearchPrefsFactory implements Factory<FavoriteFlightsPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public FavoriteFlightsPreferences get() {
    // Nothing is cached, so each call asks the module again. Whether the result is shared depends
    // on the module method and the binding scope.
    return provideFlightSearchPrefs(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static FlightSearchPrefsFactory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new FlightSearchPrefsFactory(sharedPreferencesProvider, gsonProvider);
  }

  public static FavoriteFlightsPreferences provideFlightSearchPrefs(SharedPreferences sharedPreferences,
      Gson gson) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideFavoriteFlightsPreferences(sharedPreferences, gson));
  }

  private FlightSearchPrefsFactory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }
}
