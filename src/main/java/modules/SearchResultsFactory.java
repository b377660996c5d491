/*
 * Hands SearchResultsItemBuilder to the injector: get() draws a context, the common preferences
 * and the language flow from three providers and forwards them to the static provide method, which
 * builds the item builder and can be called directly by code that already has those values.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.SearchResultsItemBuilder;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A new SearchResultsItemBuilder on each get(), from the context, the common preferences and the language flow.
 */
public final class SearchResultsFactory implements Factory<SearchResultsItemBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  /**
   * A flow is injected rather than a language string, so the built object can read the language as
   * it changes.
   */
  private final Provider<MutableStateFlow<String>> languageProvider;

  @Override
  public SearchResultsItemBuilder get() {
    // Every call asks the providers afresh, and nothing is cached in this factory.
    return provideSearchResultsItemBuilder(contextProvider.get(), prefsProvider.get(), languageProvider.get());
  }

  public static SearchResultsFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> prefsProvider, Provider<MutableStateFlow<String>> languageProvider) {
    return new SearchResultsFactory(contextProvider, prefsProvider, languageProvider);
  }

  public static SearchResultsItemBuilder provideSearchResultsItemBuilder(Context context, CommonPreferences prefs,
      MutableStateFlow<String> language) {
    return new SearchResultsItemBuilder(context, prefs, language);
  }

  private SearchResultsFactory(Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<MutableStateFlow<String>> languageProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.languageProvider = languageProvider;
  }
}
