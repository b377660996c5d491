/*
 * Hands CalendarPriceItemsBuilder to the injector: create() wraps a context provider used by
 * get(), and the static provide method builds one from a context the caller already has, without a
 * factory instance.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.CalendarPriceItemsBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A new CalendarPriceItemsBuilder on each get(), over the context its provider gives.
 */
public final class CalendarPriceItemsFactory implements Factory<CalendarPriceItemsBuilder> {
  private final Provider<Context> contextProvider;

  @Override
  public CalendarPriceItemsBuilder get() {
    // Each call fetches the context from the provider anew rather than caching it.
    return provideCalendarPriceItemsBuilder(contextProvider.get());
  }

  public static CalendarPriceItemsFactory create(Provider<Context> contextProvider) {
    return new CalendarPriceItemsFactory(contextProvider);
  }

  public static CalendarPriceItemsBuilder provideCalendarPriceItemsBuilder(Context context) {
    return new CalendarPriceItemsBuilder(context);
  }

  private CalendarPriceItemsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
