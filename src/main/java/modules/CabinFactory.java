/*
 * Hands CabinBuilder to the injector: create() stores three providers, and get() queries each of
 * them and forwards the values in context, preferences, language order to the static provide
 * method, which callers holding those values can use directly.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.CabinBuilder;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A new CabinBuilder on each get(), from the context, the common preferences and the language flow.
 */
public final class CabinFactory implements Factory<CabinBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  /**
   * The flow object itself is handed on, not its current value, so the builder can read later
   * language changes.
   */
  private final Provider<MutableStateFlow<String>> languageProvider;

  @Override
  public CabinBuilder get() {
    // The providers are asked again on every call, so each builder gets whatever they return at
    // that moment.
    return provideCabinBuilder(contextProvider.get(), prefsProvider.get(), languageProvider.get());
  }

  public static CabinFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> prefsProvider, Provider<MutableStateFlow<String>> languageProvider) {
    return new CabinFactory(contextProvider, prefsProvider, languageProvider);
  }

  public static CabinBuilder provideCabinBuilder(Context context, CommonPreferences prefs,
      MutableStateFlow<String> language) {
    return new CabinBuilder(context, prefs, language);
  }

  private CabinFactory(Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<MutableStateFlow<String>> languageProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.languageProvider = languageProvider;
  }
}
