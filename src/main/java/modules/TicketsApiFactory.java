/*
 * Hands the TicketsApi service to the injector: create() wraps a Retrofit provider, and each get()
 * fetches a Retrofit and passes it to the static provide method that creates the service.
 */
package modules;

import api.TicketsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the TicketsApi service on the Retrofit its provider gives (the main one).
 */
public final class TicketsApiFactory implements Factory<TicketsApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public TicketsApi get() {
    return provideTicketsApi(retrofitProvider.get());
  }

  public static TicketsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TicketsApiFactory(retrofitProvider);
  }

  public static TicketsApi provideTicketsApi(Retrofit retrofit) {
    // If retrofit.create yields null, checkNotNullFromProvides throws rather than returning it.
    return Preconditions.checkNotNullFromProvides(retrofit.create(TicketsApi.class));
  }

  private TicketsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
