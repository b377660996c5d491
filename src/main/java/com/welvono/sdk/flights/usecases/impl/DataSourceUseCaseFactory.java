package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import flightsdata.FlightsDataSource;

/**
 * One FlightsDataSource lookup and one new DataSourceUseCase per get(). Nothing is held between
 * calls.
 */
public final class DataSourceUseCaseFactory implements Factory<DataSourceUseCase> {
  private final Provider<FlightsDataSource> dataSourceProvider;

  @Override
  public DataSourceUseCase get() {
    return newInstance(dataSourceProvider.get());
  }

  public static DataSourceUseCaseFactory create(Provider<FlightsDataSource> dataSourceProvider) {
    return new DataSourceUseCaseFactory(dataSourceProvider);
  }

  /**
   * Static path for callers that already hold the data source.
   */
  public static DataSourceUseCase newInstance(FlightsDataSource dataSource) {
    return new DataSourceUseCase(dataSource);
  }

  private DataSourceUseCaseFactory(Provider<FlightsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }
}
