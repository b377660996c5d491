/*
 * Adapts FlightResultsFactory to the FiltersViewModel.Factory interface, so that interface type
 * can be injected. Each interface create call forwards its six arguments unchanged. The static
 * create and createProvider both wrap one new delegate in an InstanceFactory; they differ only in
 * whether the result is typed as a javax.inject Provider or a Dagger Provider.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.internal.domain.flights.CitiesDTO;
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO;
import com.welvono.sdk.internal.domain.flights.TicketsInfo;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;

public final class FlightResultsFactoryDelegate implements FiltersViewModel.Factory {
  private final FlightResultsFactory resultsFactory;

  /**
   * Package-private, so code outside this package can obtain a delegate only through the static
   * methods.
   */
  FlightResultsFactoryDelegate(FlightResultsFactory resultsFactory) {
    this.resultsFactory = resultsFactory;
  }

  @Override
  public FiltersViewModel create(PelnoMexViewModel searchResult, FilterBoundariesDTO filters,
      List<CitiesDTO> cities, TicketsInfo ticketsInfo, int primaryColor,
      boolean isDarkBackground) {
    return resultsFactory.create(searchResult, filters, cities, ticketsInfo, primaryColor, isDarkBackground);
  }

  public static javax.inject.Provider<FiltersViewModel.Factory> create(FlightResultsFactory resultsFactory) {
    return InstanceFactory.create(new FlightResultsFactoryDelegate(resultsFactory));
  }

  public static Provider<FiltersViewModel.Factory> createProvider(FlightResultsFactory resultsFactory) {
    return InstanceFactory.create(new FlightResultsFactoryDelegate(resultsFactory));
  }
}
