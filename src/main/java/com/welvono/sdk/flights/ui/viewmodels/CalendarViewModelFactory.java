/*
 * Assembles TicketCardViewModel instances from seven dependencies: Context, CommonPreferences,
 * CabinBuilder, FlightsPreferences, ResultsRepository, SessionStore and a MutableStateFlow of
 * String. create only stores the seven providers. On each get() the factory pulls one value from
 * every provider and hands them to newInstance, which calls the constructor in the same order.
 * Nothing is cached between calls, so two get() calls return two distinct view models.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import android.content.Context;
import com.welvono.sdk.flights.ui.builders.CabinBuilder;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import repositories.ResultsRepository;
import repositories.SessionStore;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CalendarViewModelFactory implements Factory<TicketCardViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<CabinBuilder> cabinBuilderProvider;

  private final Provider<FlightsPreferences> flightsPrefsProvider;

  private final Provider<ResultsRepository> resultsRepositoryProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  /**
   * Supplies the String flow, which becomes the last constructor argument of the view model.
   */
  private final Provider<MutableStateFlow<String>> stringProvider;

  private CalendarViewModelFactory(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<CabinBuilder> cabinBuilderProvider,
      Provider<FlightsPreferences> flightsPrefsProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<MutableStateFlow<String>> stringProvider) {
    this.contextProvider = contextProvider;
    this.commonPrefsProvider = commonPrefsProvider;
    this.cabinBuilderProvider = cabinBuilderProvider;
    this.flightsPrefsProvider = flightsPrefsProvider;
    this.resultsRepositoryProvider = resultsRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public TicketCardViewModel get() {
    // All seven providers are queried in declaration order on every call. If any of them throws,
    // the exception propagates and no view model is built.
    return newInstance(contextProvider.get(), commonPrefsProvider.get(), cabinBuilderProvider.get(), flightsPrefsProvider.get(), resultsRepositoryProvider.get(), sessionStoreProvider.get(), stringProvider.get());
  }

  public static CalendarViewModelFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> commonPrefsProvider, Provider<CabinBuilder> cabinBuilderProvider,
      Provider<FlightsPreferences> flightsPrefsProvider,
      Provider<ResultsRepository> resultsRepositoryProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<MutableStateFlow<String>> stringProvider) {
    return new CalendarViewModelFactory(contextProvider, commonPrefsProvider, cabinBuilderProvider, flightsPrefsProvider, resultsRepositoryProvider, sessionStoreProvider, stringProvider);
  }

  /**
   * Lets callers that already hold all seven objects build the view model without providers. The
   * flow argument is named stringProvider but holds the flow value.
   */
  public static TicketCardViewModel newInstance(Context context, CommonPreferences commonPrefs,
      CabinBuilder cabinBuilder, FlightsPreferences flightsPrefs,
      ResultsRepository resultsRepository, SessionStore sessionStore,
      MutableStateFlow<String> stringProvider) {
    return new TicketCardViewModel(context, commonPrefs, cabinBuilder, flightsPrefs, resultsRepository, sessionStore, stringProvider);
  }
}
