/*
 * Hands TicketItemsBuilder to the injector: create() keeps a context provider used by get(), and
 * the static provide method builds one from a context the caller already holds.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A new TicketItemsBuilder on each get(), over the context its provider gives.
 */
public final class TicketItemsFactory implements Factory<TicketItemsBuilder> {
  private final Provider<Context> contextProvider;

  @Override
  public TicketItemsBuilder get() {
    // The provider is queried on each call, and this factory stores no context.
    return provideTicketItemsBuilder(contextProvider.get());
  }

  public static TicketItemsFactory create(Provider<Context> contextProvider) {
    return new TicketItemsFactory(contextProvider);
  }

  public static TicketItemsBuilder provideTicketItemsBuilder(Context context) {
    return new TicketItemsBuilder(context);
  }

  private TicketItemsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
