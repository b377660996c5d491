package com.welvono.sdk.flights.ui.viewmodels;

import dagger.internal.Factory;

/**
 * Takes nothing from the graph; get() builds a new SortViewModel every time.
 */
public final class SortViewModelFactory implements Factory<SortViewModel> {
  private static final class InstanceHolder {
    static final SortViewModelFactory INSTANCE = new SortViewModelFactory();
  }

  @Override
  public SortViewModel get() {
    return newInstance();
  }

  public static SortViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SortViewModel newInstance() {
    return new SortViewModel();
  }
}
