/*
 * Produces a new PriceChartViewModel on each get() from a CalendarPricesUseCase and a
 * PriceChartBuilder. Both are fetched from their providers at call time, not when the factory is
 * made through create.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import com.welvono.sdk.flights.ui.builders.PriceChartBuilder;
import dagger.internal.Factory;
import dagger.internal.Provider;
import usecase.CalendarPricesUseCase;

public final class BuilderViewModelFactory implements Factory<PriceChartViewModel> {
  private final Provider<CalendarPricesUseCase> navigatorProvider;

  private final Provider<PriceChartBuilder> filterBuilderProvider;

  private BuilderViewModelFactory(Provider<CalendarPricesUseCase> navigatorProvider,
      Provider<PriceChartBuilder> filterBuilderProvider) {
    this.navigatorProvider = navigatorProvider;
    this.filterBuilderProvider = filterBuilderProvider;
  }

  @Override
  public PriceChartViewModel get() {
    // The use case goes first and the builder second, matching the PriceChartViewModel
    // constructor.
    return newInstance(navigatorProvider.get(), filterBuilderProvider.get());
  }

  public static BuilderViewModelFactory create(Provider<CalendarPricesUseCase> navigatorProvider,
      Provider<PriceChartBuilder> filterBuilderProvider) {
    return new BuilderViewModelFactory(navigatorProvider, filterBuilderProvider);
  }

  /**
   * Builds the view model directly from objects the caller already holds, without touching any
   * provider.
   */
  public static PriceChartViewModel newInstance(CalendarPricesUseCase navigator,
      PriceChartBuilder filterBuilder) {
    return new PriceChartViewModel(navigator, filterBuilder);
  }
}
