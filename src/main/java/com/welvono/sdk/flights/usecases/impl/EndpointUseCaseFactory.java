/*
 * Supplies SearchAirportsUseCaseImpl for injection: get() reads the airport-search API and a
 * string state flow from two providers and passes them to newInstance in constructor order.
 */
package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import api.SearchAirportsApi;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A new SearchAirportsUseCaseImpl on each get(), built from an SearchAirportsApi and a
 * MutableStateFlow<String>.
 */
public final class EndpointUseCaseFactory implements Factory<SearchAirportsUseCaseImpl> {
  private final Provider<SearchAirportsApi> dataSourceProvider;

  private final Provider<MutableStateFlow<String>> valueProvider;

  @Override
  public SearchAirportsUseCaseImpl get() {
    // Both providers are read again on every call. Whether the API or the flow is shared across
    // instances follows from their bindings, since nothing is cached here.
    return newInstance(dataSourceProvider.get(), valueProvider.get());
  }

  public static EndpointUseCaseFactory create(Provider<SearchAirportsApi> dataSourceProvider,
      Provider<MutableStateFlow<String>> valueProvider) {
    return new EndpointUseCaseFactory(dataSourceProvider, valueProvider);
  }

  public static SearchAirportsUseCaseImpl newInstance(SearchAirportsApi dataSource,
      MutableStateFlow<String> value) {
    return new SearchAirportsUseCaseImpl(dataSource, value);
  }

  private EndpointUseCaseFactory(Provider<SearchAirportsApi> dataSourceProvider,
      Provider<MutableStateFlow<String>> valueProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.valueProvider = valueProvider;
  }
}
