package com.welvono.sdk.flights.ui.viewmodels;

import dagger.internal.Factory;

/**
 * Holds no state, so one shared instance is enough. get() still builds a new BookingViewModel
 * every time.
 */
public final class DefaultViewModelFactory implements Factory<BookingViewModel> {
  // Holder class so the shared factory is only created on first use
  private static final class InstanceHolder {
    static final DefaultViewModelFactory INSTANCE = new DefaultViewModelFactory();
  }

  @Override
  public BookingViewModel get() {
    return newInstance();
  }

  /**
   * Always returns the same holder instance.
   */
  public static DefaultViewModelFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static BookingViewModel newInstance() {
    return new BookingViewModel();
  }
}
