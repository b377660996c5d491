/*
 * Hands PriceChartBuilder to the injector: create() keeps a context provider for get(), and the
 * static provide method builds one from a context already at hand, without a factory.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.PriceChartBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A new PriceChartBuilder on each get(), over the context its provider gives.
 */
public final class PriceChartFactory implements Factory<PriceChartBuilder> {
  private final Provider<Context> contextProvider;

  @Override
  public PriceChartBuilder get() {
    // A context is requested from the provider on every call, and none is kept here.
    return providePriceChartBuilder(contextProvider.get());
  }

  public static PriceChartFactory create(Provider<Context> contextProvider) {
    return new PriceChartFactory(contextProvider);
  }

  public static PriceChartBuilder providePriceChartBuilder(Context context) {
    return new PriceChartBuilder(context);
  }

  private PriceChartFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
