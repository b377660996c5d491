package modules;

import com.welvono.sdk.internal.network.di.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The main Retrofit: the Gson builder with the SDK base URL and OkHttp client. A new Retrofit per
 * get(); the component memoizes it.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  @Override
  public Retrofit get() {
    return provideRetrofit(builderProvider.get(), clientProvider.get());
  }

  public static RetrofitFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(builderProvider, clientProvider);
  }

  public static Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
    return NetworkModule.INSTANCE.provideRetrofit(builder, client);
  }

  private RetrofitFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }
}
