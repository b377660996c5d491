/*
 * Hands the CalendarPricesApi service to the injector: create() wraps a Retrofit provider, get()
 * fetches a Retrofit from it on every call, and the static provide method turns that Retrofit into
 * the service.
 */
package modules;

import api.CalendarPricesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the CalendarPricesApi service on the Retrofit its provider gives (the composite one).
 */
public final class CalendarPricesFactory implements Factory<CalendarPricesApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public CalendarPricesApi get() {
    return provideCalendarPricesApi(retrofitProvider.get());
  }

  public static CalendarPricesFactory create(Provider<Retrofit> retrofitProvider) {
    return new CalendarPricesFactory(retrofitProvider);
  }

  public static CalendarPricesApi provideCalendarPricesApi(Retrofit retrofit) {
    // retrofit.create builds a proxy for the interface's annotated methods, and
    // checkNotNullFromProvides throws if that yields null.
    return Preconditions.checkNotNullFromProvides(retrofit.create(CalendarPricesApi.class));
  }

  private CalendarPricesFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
