/*
 * Hands the BuyTicketApi service to the injector: get() pulls a Retrofit from the stored provider
 * and passes it to the static provide method, which can also be called without a factory instance.
 */
package modules;

import api.BuyTicketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the BuyTicketApi service on the Retrofit its provider gives (the main one).
 */
public final class BuyTicketApiFactory implements Factory<BuyTicketApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public BuyTicketApi get() {
    return provideBuyTicketApi(retrofitProvider.get());
  }

  public static BuyTicketApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new BuyTicketApiFactory(retrofitProvider);
  }

  public static BuyTicketApi provideBuyTicketApi(Retrofit retrofit) {
    // retrofit.create returns a proxy implementing the interface, and checkNotNullFromProvides
    // throws on a null result.
    return Preconditions.checkNotNullFromProvides(retrofit.create(BuyTicketApi.class));
  }

  private BuyTicketApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
