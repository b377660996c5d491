/*
 * Supplies SearchResultsUseCaseImpl for injection: get() reads the search-results API and the
 * string state flow from their providers and passes both to newInstance, which calls the
 * constructor. Only the two providers are held, so nothing carries over between calls.
 */
package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import api.SearchResultsApi;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A data source plus a MutableStateFlow<String>, both read on every get(). This is the same shape as
 * the endpoint and GeoIP factories.
 */
public final class CodeSourceUseCaseFactory implements Factory<SearchResultsUseCaseImpl> {
  private final Provider<SearchResultsApi> dataSourceProvider;

  private final Provider<MutableStateFlow<String>> valueProvider;

  @Override
  public SearchResultsUseCaseImpl get() {
    // The flow comes from its own provider, so when that is bound to one flow every use case built
    // here sees the same value.
    return newInstance(dataSourceProvider.get(), valueProvider.get());
  }

  public static CodeSourceUseCaseFactory create(Provider<SearchResultsApi> dataSourceProvider,
      Provider<MutableStateFlow<String>> valueProvider) {
    return new CodeSourceUseCaseFactory(dataSourceProvider, valueProvider);
  }

  public static SearchResultsUseCaseImpl newInstance(SearchResultsApi dataSource,
      MutableStateFlow<String> value) {
    return new SearchResultsUseCaseImpl(dataSource, value);
  }

  private CodeSourceUseCaseFactory(Provider<SearchResultsApi> dataSourceProvider,
      Provider<MutableStateFlow<String>> valueProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.valueProvider = valueProvider;
  }
}
