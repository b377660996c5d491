package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import flightsdata.EndpointDataSource;
import providers.ValueProvider;

/**
 * A new EndpointUseCase on each get(), built from an EndpointDataSource and a
 * ValueProvider<String>.
 */
public final class EndpointUseCaseFactory implements Factory<EndpointUseCase> {
  private final Provider<EndpointDataSource> dataSourceProvider;

  private final Provider<ValueProvider<String>> valueProvider;

  @Override
  public EndpointUseCase get() {
    return newInstance(dataSourceProvider.get(), valueProvider.get());
  }

  public static EndpointUseCaseFactory create(Provider<EndpointDataSource> dataSourceProvider,
      Provider<ValueProvider<String>> valueProvider) {
    return new EndpointUseCaseFactory(dataSourceProvider, valueProvider);
  }

  /**
   * Takes the ValueProvider itself rather than a String.
   */
  public static EndpointUseCase newInstance(EndpointDataSource dataSource,
      ValueProvider<String> value) {
    return new EndpointUseCase(dataSource, value);
  }

  private EndpointUseCaseFactory(Provider<EndpointDataSource> dataSourceProvider,
      Provider<ValueProvider<String>> valueProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.valueProvider = valueProvider;
  }
}
