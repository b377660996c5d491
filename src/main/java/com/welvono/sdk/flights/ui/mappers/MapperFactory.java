/*
 * Supplies FlightResultsMapper instances to the dependency graph. Each mapper is built from the
 * CommonPreferences that the held provider returns at the moment get() is called.
 */
package com.welvono.sdk.flights.ui.mappers;

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MapperFactory implements Factory<FlightResultsMapper> {
  private final Provider<CommonPreferences> prefsProvider;

  private MapperFactory(Provider<CommonPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public FlightResultsMapper get() {
    // The provider is asked again on every call, so each new mapper receives whatever preferences
    // object the provider hands out at that time.
    return newInstance(prefsProvider.get());
  }

  public static MapperFactory create(Provider<CommonPreferences> prefsProvider) {
    return new MapperFactory(prefsProvider);
  }

  public static FlightResultsMapper newInstance(CommonPreferences prefs) {
    return new FlightResultsMapper(prefs);
  }
}
