/*
 * Builds CalendarViewModel instances from a CalendarPricesUseCase, a CalendarPriceItemsBuilder and
 * CommonPreferences. The three providers are stored unread until get(), which resolves each one
 * once per call and forwards them to newInstance. The constructor is private, so create is the
 * only entry point.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.flights.ui.builders.CalendarPriceItemsBuilder;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;
import dagger.internal.Factory;
import dagger.internal.Provider;
import usecase.CalendarPricesUseCase;

public final class RouteViewModelFactory implements Factory<CalendarViewModel> {
  private final Provider<CalendarPricesUseCase> navigatorProvider;

  /**
   * Supplies the CalendarPriceItemsBuilder, the second constructor argument.
   */
  private final Provider<CalendarPriceItemsBuilder> searchParamsBuilderProvider;

  private final Provider<CommonPreferences> commonPrefsProvider;

  private RouteViewModelFactory(Provider<CalendarPricesUseCase> navigatorProvider,
      Provider<CalendarPriceItemsBuilder> searchParamsBuilderProvider,
      Provider<CommonPreferences> commonPrefsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.searchParamsBuilderProvider = searchParamsBuilderProvider;
    this.commonPrefsProvider = commonPrefsProvider;
  }

  @Override
  public CalendarViewModel get() {
    // The order is use case, item builder, then preferences, matching the CalendarViewModel
    // constructor.
    return newInstance(navigatorProvider.get(), searchParamsBuilderProvider.get(), commonPrefsProvider.get());
  }

  public static RouteViewModelFactory create(Provider<CalendarPricesUseCase> navigatorProvider,
      Provider<CalendarPriceItemsBuilder> searchParamsBuilderProvider,
      Provider<CommonPreferences> commonPrefsProvider) {
    return new RouteViewModelFactory(navigatorProvider, searchParamsBuilderProvider, commonPrefsProvider);
  }

  public static CalendarViewModel newInstance(CalendarPricesUseCase navigator,
      CalendarPriceItemsBuilder searchParamsBuilder, CommonPreferences commonPrefs) {
    return new CalendarViewModel(navigator, searchParamsBuilder, commonPrefs);
  }
}
