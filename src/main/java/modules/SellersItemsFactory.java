/*
 * Hands TicketItemsBuilder2 to the injector: create() stores providers for the context, the common
 * preferences and the language flow, get() resolves all three on each call, and the static
 * provideSellersItemsBuilder builds the object from values a caller already has.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.TicketItemsBuilder2;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A new TicketItemsBuilder2 on each get(), from the context, the common preferences and the language flow.
 */
public final class SellersItemsFactory implements Factory<TicketItemsBuilder2> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  /**
   * The builder receives the flow object, not a snapshot, so later language values reach it.
   */
  private final Provider<MutableStateFlow<String>> languageProvider;

  @Override
  public TicketItemsBuilder2 get() {
    return provideSellersItemsBuilder(contextProvider.get(), prefsProvider.get(), languageProvider.get());
  }

  public static SellersItemsFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> prefsProvider, Provider<MutableStateFlow<String>> languageProvider) {
    return new SellersItemsFactory(contextProvider, prefsProvider, languageProvider);
  }

  public static TicketItemsBuilder2 provideSellersItemsBuilder(Context context, CommonPreferences prefs,
      MutableStateFlow<String> language) {
    // Arguments go in the order the TicketItemsBuilder2 constructor takes them: context,
    // preferences, language.
    return new TicketItemsBuilder2(context, prefs, language);
  }

  private SellersItemsFactory(Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<MutableStateFlow<String>> languageProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.languageProvider = languageProvider;
  }
}
