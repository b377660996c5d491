/*
 * Creates FiltersViewModel instances that combine six values supplied by the caller (a
 * PelnoMexViewModel, filter boundaries, a city list, tickets info, a colour int and a
 * dark-background flag) with a FlightResultsMapper taken from the graph. It has no no-argument
 * get(), so every caller must pass the six values to the instance create method.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.flights.ui.mappers.FlightResultsMapper;
import com.welvono.sdk.internal.domain.flights.CitiesDTO;
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO;
import com.welvono.sdk.internal.domain.flights.TicketsInfo;
import dagger.internal.Provider;

import java.util.List;

public final class FlightResultsFactory {
  private final Provider<FlightResultsMapper> mapperProvider;

  private FlightResultsFactory(Provider<FlightResultsMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  public FiltersViewModel create(PelnoMexViewModel searchResult, FilterBoundariesDTO filters,
      List<CitiesDTO> cities, TicketsInfo ticketsInfo, int primaryColor,
      boolean isDarkBackground) {
    // The mapper is fetched again on each call and passed as the last constructor argument, after
    // the six caller values.
    return newInstance(searchResult, filters, cities, ticketsInfo, primaryColor, isDarkBackground, mapperProvider.get());
  }

  public static FlightResultsFactory create(Provider<FlightResultsMapper> mapperProvider) {
    return new FlightResultsFactory(mapperProvider);
  }

  public static FiltersViewModel newInstance(PelnoMexViewModel searchResult,
      FilterBoundariesDTO filters, List<CitiesDTO> cities, TicketsInfo ticketsInfo,
      int primaryColor, boolean isDarkBackground, FlightResultsMapper mapper) {
    return new FiltersViewModel(searchResult, filters, cities, ticketsInfo, primaryColor, isDarkBackground, mapper);
  }
}
