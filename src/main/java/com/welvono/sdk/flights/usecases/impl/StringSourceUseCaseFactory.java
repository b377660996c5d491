/*
 * Supplies GeoIPUseCaseImpl for injection: get() reads the GeoIP API and a string state flow from
 * their providers and passes both to newInstance, which calls the constructor. Only create() can
 * build the factory, because the constructor is private.
 */
package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import geoip.GeoIPApi;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StringSourceUseCaseFactory implements Factory<GeoIPUseCaseImpl> {
  private final Provider<GeoIPApi> dataSourceProvider;

  /**
   * StringListFactory supplies the same MutableStateFlow<String> type, so one binding can feed this
   * and the other use cases that take it.
   */
  private final Provider<MutableStateFlow<String>> valueProvider;

  @Override
  public GeoIPUseCaseImpl get() {
    // Left-to-right argument evaluation reads the API provider before the flow provider on each
    // call.
    return newInstance(dataSourceProvider.get(), valueProvider.get());
  }

  public static StringSourceUseCaseFactory create(Provider<GeoIPApi> dataSourceProvider,
      Provider<MutableStateFlow<String>> valueProvider) {
    return new StringSourceUseCaseFactory(dataSourceProvider, valueProvider);
  }

  public static GeoIPUseCaseImpl newInstance(GeoIPApi dataSource, MutableStateFlow<String> value) {
    return new GeoIPUseCaseImpl(dataSource, value);
  }

  private StringSourceUseCaseFactory(Provider<GeoIPApi> dataSourceProvider,
      Provider<MutableStateFlow<String>> valueProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.valueProvider = valueProvider;
  }
}
