/*
 * Fills the FlightsPreferences field of an AlarmBroadcastReceiver that already exists; it does not
 * construct the receiver. create wraps the provider, and injectMembers pulls one preferences value
 * from it and stores that value on the receiver.
 */
package com.welvono.sdk.flights.ui.utils;

import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;
import dagger.internal.Provider;

public final class AlarmReceiverInjector implements dagger.MembersInjector<AlarmBroadcastReceiver> {
  private final Provider<FlightsPreferences> prefsProvider;

  private AlarmReceiverInjector(Provider<FlightsPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static dagger.MembersInjector<AlarmBroadcastReceiver> create(Provider<FlightsPreferences> prefsProvider) {
    return new AlarmReceiverInjector(prefsProvider);
  }

  @Override
  public void injectMembers(AlarmBroadcastReceiver instance) {
    injectFlightsPreferences(instance, prefsProvider.get());
  }

  /**
   * Writes the field directly, so flightsPrefs must stay visible to this package. It can also be
   * called on its own with a preferences object the caller already holds.
   */
  public static void injectFlightsPreferences(AlarmBroadcastReceiver instance, FlightsPreferences prefs) {
    instance.flightsPrefs = prefs;
  }
}
