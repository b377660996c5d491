/*
 * Supplies SearchResultsViewModel instances for dependency injection: get() pulls one value from
 * each of the five providers and hands them, in constructor order, to newInstance, which calls the
 * view model constructor directly. create() is the only way to obtain the factory, since its
 * constructor is private. The static newInstance lets callers that already hold the dependencies
 * skip the providers.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.AirportListBuilder;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import repositories.BookingRepository;
import repositories.SearchRepository;

/**
 * Builds a SearchResultsViewModel (the airport picker) from five providers. It keeps no instance itself, so every get()
 * returns a new view model.
 */
public final class FlightsViewModelFactory implements Factory<SearchResultsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<FlightsPreferences> prefsProvider;

  private final Provider<AirportListBuilder> builderProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<BookingRepository> bookingRepositoryProvider;

  @Override
  public SearchResultsViewModel get() {
    // The providers are read in the order context, preferences, builder, search repository,
    // booking repository. Whether repeated get() calls share those dependencies depends on how
    // each provider is bound, not on this class.
    return newInstance(contextProvider.get(), prefsProvider.get(), builderProvider.get(), searchRepositoryProvider.get(), bookingRepositoryProvider.get());
  }

  public static FlightsViewModelFactory create(Provider<Context> contextProvider,
      Provider<FlightsPreferences> prefsProvider, Provider<AirportListBuilder> builderProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider) {
    return new FlightsViewModelFactory(contextProvider, prefsProvider, builderProvider, searchRepositoryProvider, bookingRepositoryProvider);
  }

  public static SearchResultsViewModel newInstance(Context context, FlightsPreferences prefs,
      AirportListBuilder builder, SearchRepository searchRepository,
      BookingRepository bookingRepository) {
    // Arguments pass straight through with no null checks, so a null from any provider reaches the
    // view model constructor unchanged.
    return new SearchResultsViewModel(context, prefs, builder, searchRepository, bookingRepository);
  }

  private FlightsViewModelFactory(Provider<Context> contextProvider,
      Provider<FlightsPreferences> prefsProvider, Provider<AirportListBuilder> builderProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<BookingRepository> bookingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.builderProvider = builderProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }
}
