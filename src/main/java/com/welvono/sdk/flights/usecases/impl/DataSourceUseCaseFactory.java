/*
 * Supplies TicketCardUseCaseImpl for injection by wrapping a ticket-card API provider; create()
 * builds the factory and newInstance calls the use case constructor.
 */
package com.welvono.sdk.flights.usecases.impl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import api.TicketCardApi;

/**
 * One TicketCardApi lookup and one new TicketCardUseCaseImpl per get(). Nothing is held between
 * calls.
 */
public final class DataSourceUseCaseFactory implements Factory<TicketCardUseCaseImpl> {
  private final Provider<TicketCardApi> dataSourceProvider;

  @Override
  public TicketCardUseCaseImpl get() {
    return newInstance(dataSourceProvider.get());
  }

  public static DataSourceUseCaseFactory create(Provider<TicketCardApi> dataSourceProvider) {
    return new DataSourceUseCaseFactory(dataSourceProvider);
  }

  public static TicketCardUseCaseImpl newInstance(TicketCardApi dataSource) {
    // The API is passed on as given with no checks, so a caller already holding a TicketCardApi
    // can use this without the provider.
    return new TicketCardUseCaseImpl(dataSource);
  }

  private DataSourceUseCaseFactory(Provider<TicketCardApi> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }
}
