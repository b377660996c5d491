/*
 * Supplies FlightsPreferences for injection: get() reads a SharedPreferences and a Gson from their
 * providers and passes them to SdkModule's provideFlightsPreferences through the static
 * provideFlightBookingPrefs.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FlightBookingPrefsFactory implements Factory<FlightsPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public FlightsPreferences get() {
    // The SharedPreferences provider is read before the Gson provider, matching the order of the
    // module method's parameters.
    return provideFlightBookingPrefs(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static FlightBookingPrefsFactory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new FlightBookingPrefsFactory(sharedPreferencesProvider, gsonProvider);
  }

  public static FlightsPreferences provideFlightBookingPrefs(SharedPreferences sharedPreferences,
      Gson gson) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // FlightsPreferences.
    return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideFlightsPreferences(sharedPreferences, gson));
  }

  private FlightBookingPrefsFactory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }
}
