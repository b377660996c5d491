/*
 * A Dagger factory with no inputs: create() hands out one shared instance that the holder class
 * makes on first use, and get() and the static newInstance() both call the constructor.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import dagger.internal.Factory;

/**
 * Takes nothing from the graph; get() builds a new PassengersViewModel every time.
 */
public final class PassengersViewModelFactory implements Factory<PassengersViewModel> {
  private static final class InstanceHolder {
    static final PassengersViewModelFactory INSTANCE = new PassengersViewModelFactory();
  }

  @Override
  public PassengersViewModel get() {
    return newInstance();
  }

  public static PassengersViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PassengersViewModel newInstance() {
    return new PassengersViewModel();
  }
}
