/*
 * Supplies CalendarPricesUseCaseImpl for injection from a single calendar-prices API provider:
 * get() reads that provider and passes the value to newInstance, which calls the constructor.
 */
package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import api.CalendarPricesApi;

public final class SingleSourceUseCaseFactory implements Factory<CalendarPricesUseCaseImpl> {
  private final Provider<CalendarPricesApi> dataSourceProvider;

  @Override
  public CalendarPricesUseCaseImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  public static SingleSourceUseCaseFactory create(Provider<CalendarPricesApi> dataSourceProvider) {
    return new SingleSourceUseCaseFactory(dataSourceProvider);
  }

  public static CalendarPricesUseCaseImpl newInstance(CalendarPricesApi dataSource) {
    // No check is made on the argument; it reaches the constructor as passed.
    return new CalendarPricesUseCaseImpl(dataSource);
  }

  private SingleSourceUseCaseFactory(Provider<CalendarPricesApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }
}
