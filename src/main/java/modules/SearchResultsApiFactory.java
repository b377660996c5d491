/*
 * Supplies the search results service to the dependency graph: each get() takes a Retrofit from
 * the stored provider and hands it to the static provide method, which builds the service
 * interface from it.
 */
package modules;

import api.SearchResultsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the SearchResultsApi service on the Retrofit its provider gives (the main one).
 */
public final class SearchResultsApiFactory implements Factory<SearchResultsApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public SearchResultsApi get() {
    return provideSearchResultsApi(retrofitProvider.get());
  }

  public static SearchResultsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SearchResultsApiFactory(retrofitProvider);
  }

  public static SearchResultsApi provideSearchResultsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws instead of letting this binding hand out a null service.
    return Preconditions.checkNotNullFromProvides(retrofit.create(SearchResultsApi.class));
  }

  private SearchResultsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
