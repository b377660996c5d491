/*
 * Creates a BuyTicketViewModel from a Context and a ConnectivityMonitor on each get() call. Both
 * are obtained from their providers only when a view model is requested.
 */
package com.welvono.sdk.flights.ui.viewmodels;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;
import data.ConnectivityMonitor;

public final class ConnectivityViewModelFactory implements Factory<BuyTicketViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityMonitor> connectivityProvider;

  private ConnectivityViewModelFactory(Provider<Context> contextProvider,
      Provider<ConnectivityMonitor> connectivityProvider) {
    this.contextProvider = contextProvider;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public BuyTicketViewModel get() {
    // Context goes first and the monitor second, as the BuyTicketViewModel constructor takes them.
    return newInstance(contextProvider.get(), connectivityProvider.get());
  }

  public static ConnectivityViewModelFactory create(Provider<Context> contextProvider,
      Provider<ConnectivityMonitor> connectivityProvider) {
    return new ConnectivityViewModelFactory(contextProvider, connectivityProvider);
  }

  /**
   * Builds the view model directly from given objects, with no provider lookup.
   */
  public static BuyTicketViewModel newInstance(Context context,
      ConnectivityMonitor connectivity) {
    return new BuyTicketViewModel(context, connectivity);
  }
}
