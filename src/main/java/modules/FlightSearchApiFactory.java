/*
 * Hands the FlightSearchApi service to the injector by asking its Retrofit provider for an
 * instance on each get() and passing it to the static provide method, which callers holding a
 * Retrofit can use directly.
 */
package modules;

import api.FlightSearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the FlightSearchApi service on the Retrofit its provider gives (the main one).
 */
public final class FlightSearchApiFactory implements Factory<FlightSearchApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public FlightSearchApi get() {
    return provideFlightSearchApi(retrofitProvider.get());
  }

  public static FlightSearchApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new FlightSearchApiFactory(retrofitProvider);
  }

  public static FlightSearchApi provideFlightSearchApi(Retrofit retrofit) {
    // A null service makes checkNotNullFromProvides throw rather than return null.
    return Preconditions.checkNotNullFromProvides(retrofit.create(FlightSearchApi.class));
  }

  private FlightSearchApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
