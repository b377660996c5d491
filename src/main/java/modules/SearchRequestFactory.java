/*
 * Hands SearchAffiliateRequestFactory to the injector: create() stores providers of the context,
 * the common preferences and the language flow, and get() reads all three on each call before
 * passing them to the static provide method, which also serves callers that already hold the
 * values.
 */
package modules;

import android.content.Context;

import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestFactory;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A new SearchAffiliateRequestFactory on each get(), from the context, the common preferences and the language flow.
 */
public final class SearchRequestFactory implements Factory<SearchAffiliateRequestFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonPreferences> prefsProvider;

  /**
   * The MutableStateFlow itself goes to the built object, so it sees the language value current
   * when it reads, not the value at injection.
   */
  private final Provider<MutableStateFlow<String>> languageProvider;

  @Override
  public SearchAffiliateRequestFactory get() {
    return provideSearchAffiliateRequestFactory(contextProvider.get(), prefsProvider.get(), languageProvider.get());
  }

  public static SearchRequestFactory create(Provider<Context> contextProvider,
      Provider<CommonPreferences> prefsProvider, Provider<MutableStateFlow<String>> languageProvider) {
    return new SearchRequestFactory(contextProvider, prefsProvider, languageProvider);
  }

  public static SearchAffiliateRequestFactory provideSearchAffiliateRequestFactory(Context context, CommonPreferences prefs,
      MutableStateFlow<String> language) {
    return new SearchAffiliateRequestFactory(context, prefs, language);
  }

  /**
   * Private, so instances come only from create(), with the providers in the order the built
   * type's constructor takes.
   */
  private SearchRequestFactory(Provider<Context> contextProvider, Provider<CommonPreferences> prefsProvider,
      Provider<MutableStateFlow<String>> languageProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.languageProvider = languageProvider;
  }
}
