package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import flightsdata.CodeDataSource;
import providers.ValueProvider;

/**
 * A data source plus a ValueProvider<String>, both read on every get(). This is the same shape as
 * the endpoint and GeoIP factories.
 */
public final class CodeSourceUseCaseFactory implements Factory<CodeSourceUseCase> {
  private final Provider<CodeDataSource> dataSourceProvider;

  private final Provider<ValueProvider<String>> valueProvider;

  @Override
  public CodeSourceUseCase get() {
    return newInstance(dataSourceProvider.get(), valueProvider.get());
  }

  public static CodeSourceUseCaseFactory create(Provider<CodeDataSource> dataSourceProvider,
      Provider<ValueProvider<String>> valueProvider) {
    return new CodeSourceUseCaseFactory(dataSourceProvider, valueProvider);
  }

  /**
   * Receives the ValueProvider object itself, not a String.
   */
  public static CodeSourceUseCase newInstance(CodeDataSource dataSource,
      ValueProvider<String> value) {
    return new CodeSourceUseCase(dataSource, value);
  }

  private CodeSourceUseCaseFactory(Provider<CodeDataSource> dataSourceProvider,
      Provider<ValueProvider<String>> valueProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.valueProvider = valueProvider;
  }
}
