/*
 * Hands the TicketCardApi service to the injector: get() obtains a Retrofit from the stored
 * provider on each call, and the static provide method creates the service on it.
 */
package modules;

import api.TicketCardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the TicketCardApi service on the Retrofit its provider gives (the composite one).
 */
public final class TicketCardApiFactory implements Factory<TicketCardApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public TicketCardApi get() {
    return provideTicketCardApi(retrofitProvider.get());
  }

  public static TicketCardApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new TicketCardApiFactory(retrofitProvider);
  }

  public static TicketCardApi provideTicketCardApi(Retrofit retrofit) {
    // retrofit.create returns an interface proxy, and checkNotNullFromProvides throws instead of
    // letting null through.
    return Preconditions.checkNotNullFromProvides(retrofit.create(TicketCardApi.class));
  }

  private TicketCardApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
