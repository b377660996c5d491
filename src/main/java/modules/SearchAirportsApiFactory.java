/*
 * Hands the SearchAirportsApi service to the injector: create() wraps a Retrofit provider, each
 * get() asks it for a Retrofit, and the static provide method creates the service on that
 * Retrofit.
 */
package modules;

import api.SearchAirportsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the SearchAirportsApi service on the Retrofit its provider gives (the main one).
 */
public final class SearchAirportsApiFactory implements Factory<SearchAirportsApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public SearchAirportsApi get() {
    return provideSearchAirportsApi(retrofitProvider.get());
  }

  public static SearchAirportsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SearchAirportsApiFactory(retrofitProvider);
  }

  public static SearchAirportsApi provideSearchAirportsApi(Retrofit retrofit) {
    // retrofit.create yields a proxy implementing the interface, and a null result would make
    // checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(retrofit.create(SearchAirportsApi.class));
  }

  private SearchAirportsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
