/*
 * create is the only way to build this factory, as the constructor is private. get() asks the
 * stored provider for the favourite-flights preferences on every call and hands them to
 * newInstance, which can also be called directly with preferences already at hand.
 */
package repository;

import app.flights.tickets.TicketsInfoRepository;

import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A new TicketsInfoRepository (the saved tickets) on each get(), over the favourite-flights
 * preferences its provider gives.
 */
public final class TicketsRepositoryFactory implements Factory<TicketsInfoRepository> {
  /**
   * Asked again on each get(); whether the same preferences object comes back depends on how the
   * provider is bound.
   */
  private final Provider<FavoriteFlightsPreferences> prefsProvider;

  @Override
  public TicketsInfoRepository get() {
    return newInstance(prefsProvider.get());
  }

  public static TicketsRepositoryFactory create(Provider<FavoriteFlightsPreferences> prefsProvider) {
    return new TicketsRepositoryFactory(prefsProvider);
  }

  public static TicketsInfoRepository newInstance(FavoriteFlightsPreferences prefs) {
    return new TicketsInfoRepository(prefs);
  }

  private TicketsRepositoryFactory(Provider<FavoriteFlightsPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }
}
