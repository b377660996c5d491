/*
 * Hands AirportListBuilder to the injector in two ways: create() wraps a context provider for
 * get(), while the static provide method builds one from a context the caller already holds.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.AirportListBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A new AirportListBuilder on each get(), over the context its provider gives.
 */
public final class AirportListFactory implements Factory<AirportListBuilder> {
  private final Provider<Context> contextProvider;

  @Override
  public AirportListBuilder get() {
    // The context is taken from the provider at every call, not once at construction.
    return provideAirportListBuilder(contextProvider.get());
  }

  public static AirportListFactory create(Provider<Context> contextProvider) {
    return new AirportListFactory(contextProvider);
  }

  public static AirportListBuilder provideAirportListBuilder(Context context) {
    return new AirportListBuilder(context);
  }

  private AirportListFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
