/*
 * Builds SearchTicketsViewModel instances from FlightsPreferences, an IpRepository and a
 * BookingRepository. create stores the three providers, get() resolves them on each call, and
 * newInstance runs the constructor, so every request yields a separate view model.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import repositories.BookingRepository;
import repositories.IpRepository;

public final class FilterViewModelFactory implements Factory<SearchTicketsViewModel> {
  private final Provider<FlightsPreferences> flightsPrefsProvider;

  /**
   * Supplies the IpRepository, which is passed second to the view model.
   */
  private final Provider<IpRepository> errorHandlerProvider;

  /**
   * Supplies the BookingRepository, which is passed last.
   */
  private final Provider<BookingRepository> filterRepositoryProvider;

  private FilterViewModelFactory(Provider<FlightsPreferences> flightsPrefsProvider,
      Provider<IpRepository> errorHandlerProvider,
      Provider<BookingRepository> filterRepositoryProvider) {
    this.flightsPrefsProvider = flightsPrefsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
  }

  @Override
  public SearchTicketsViewModel get() {
    return newInstance(flightsPrefsProvider.get(), errorHandlerProvider.get(), filterRepositoryProvider.get());
  }

  public static FilterViewModelFactory create(Provider<FlightsPreferences> flightsPrefsProvider,
      Provider<IpRepository> errorHandlerProvider,
      Provider<BookingRepository> filterRepositoryProvider) {
    return new FilterViewModelFactory(flightsPrefsProvider, errorHandlerProvider, filterRepositoryProvider);
  }

  /**
   * Usable outside the graph when all three objects are already at hand.
   */
  public static SearchTicketsViewModel newInstance(FlightsPreferences flightsPrefs,
      IpRepository errorHandler, BookingRepository filterRepository) {
    return new SearchTicketsViewModel(flightsPrefs, errorHandler, filterRepository);
  }
}
