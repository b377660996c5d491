/*
 * Injects a BookingRepository into FlightSearchLinkUtil's searchAirportsUseCase field after the
 * object already exists. injectMembers draws one value from the provider and passes it to the
 * static setter. The setter writes the field directly, so the field must stay non-private and
 * visible from this package.
 */
package com.welvono.sdk.config;

import dagger.MembersInjector;
import dagger.internal.Provider;
import repositories.BookingRepository;

/**
 * Fills FlightSearchLinkUtil's injected field. The component calls the static method directly;
 * the instance form reads the provider on every injection.
 */
public final class FlightSearchLinkUtil_MembersInjector implements MembersInjector<FlightSearchLinkUtil> {
  private final Provider<BookingRepository> searchAirportsUseCaseProvider;

  public FlightSearchLinkUtil_MembersInjector(Provider<BookingRepository> searchAirportsUseCaseProvider) {
    this.searchAirportsUseCaseProvider = searchAirportsUseCaseProvider;
  }

  public static MembersInjector<FlightSearchLinkUtil> create(
      Provider<BookingRepository> searchAirportsUseCaseProvider) {
    return new FlightSearchLinkUtil_MembersInjector(searchAirportsUseCaseProvider);
  }

  @Override
  public void injectMembers(FlightSearchLinkUtil instance) {
    // Calls get() on each injection, so whether instances share one repository depends on the
    // provider's scope.
    injectSearchAirportsUseCase(instance, searchAirportsUseCaseProvider.get());
  }

  public static void injectSearchAirportsUseCase(FlightSearchLinkUtil instance,
      BookingRepository searchAirportsUseCase) {
    instance.searchAirportsUseCase = searchAirportsUseCase;
  }
}
