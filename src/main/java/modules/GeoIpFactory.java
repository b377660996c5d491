/*
 * Hands the GeoIPApi service to the injector: get() takes a Retrofit from the stored provider, and
 * the static provide method creates the service on it.
 */
package modules;

import geoip.GeoIPApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Creates the GeoIPApi service on the Retrofit its provider gives (the main one).
 */
public final class GeoIpFactory implements Factory<GeoIPApi> {
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public GeoIPApi get() {
    return provideGeoIPApi(retrofitProvider.get());
  }

  public static GeoIpFactory create(Provider<Retrofit> retrofitProvider) {
    return new GeoIpFactory(retrofitProvider);
  }

  public static GeoIPApi provideGeoIPApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws when retrofit.create gives null, so callers get either a
    // non-null service or an exception.
    return Preconditions.checkNotNullFromProvides(retrofit.create(GeoIPApi.class));
  }

  private GeoIpFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }
}
