/*
 * Builds SellersViewModel instances from CommonPreferences, FlightsPreferences, a
 * TicketItemsBuilder2 and a MutableStateFlow of String. The private constructor keeps the four
 * providers. get() resolves each one once per call, and newInstance hands them to the constructor
 * in that order, so every call returns a distinct view model.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder2;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TicketsViewModelFactory implements Factory<SellersViewModel> {
  private final Provider<CommonPreferences> commonPrefsProvider;

  private final Provider<FlightsPreferences> flightsPrefsProvider;

  /**
   * Supplies the TicketItemsBuilder2, the third constructor argument.
   */
  private final Provider<TicketItemsBuilder2> dateBuilderProvider;

  private final Provider<MutableStateFlow<String>> stringProvider;

  private TicketsViewModelFactory(Provider<CommonPreferences> commonPrefsProvider,
      Provider<FlightsPreferences> flightsPrefsProvider,
      Provider<TicketItemsBuilder2> dateBuilderProvider,
      Provider<MutableStateFlow<String>> stringProvider) {
    this.commonPrefsProvider = commonPrefsProvider;
    this.flightsPrefsProvider = flightsPrefsProvider;
    this.dateBuilderProvider = dateBuilderProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public SellersViewModel get() {
    // The two preference types are requested separately; they are distinct classes and fill
    // distinct constructor slots, with CommonPreferences first.
    return newInstance(commonPrefsProvider.get(), flightsPrefsProvider.get(), dateBuilderProvider.get(), stringProvider.get());
  }

  public static TicketsViewModelFactory create(Provider<CommonPreferences> commonPrefsProvider,
      Provider<FlightsPreferences> flightsPrefsProvider,
      Provider<TicketItemsBuilder2> dateBuilderProvider,
      Provider<MutableStateFlow<String>> stringProvider) {
    return new TicketsViewModelFactory(commonPrefsProvider, flightsPrefsProvider, dateBuilderProvider, stringProvider);
  }

  /**
   * Lets callers build the view model without the graph. The stringProvider parameter is the flow
   * value, not a provider.
   */
  public static SellersViewModel newInstance(CommonPreferences commonPrefs,
      FlightsPreferences flightsPrefs, TicketItemsBuilder2 dateBuilder,
      MutableStateFlow<String> stringProvider) {
    return new SellersViewModel(commonPrefs, flightsPrefs, dateBuilder, stringProvider);
  }
}
