package modules;

import com.welvono.sdk.internal.network.di.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The composite Retrofit (String request bodies, Gson responses), built from the composite builder
 * with the same base URL and OkHttp client as the main one. Despite the name it yields a Retrofit.
 */
public final class RetrofitBuilderFactory implements Factory<Retrofit> {
  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  @Override
  public Retrofit get() {
    return provideCompositeRetrofit(builderProvider.get(), clientProvider.get());
  }

  public static RetrofitBuilderFactory create(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitBuilderFactory(builderProvider, clientProvider);
  }

  public static Retrofit provideCompositeRetrofit(Retrofit.Builder builder, OkHttpClient client) {
    return NetworkModule.INSTANCE.provideRetrofit(builder, client);
  }

  private RetrofitBuilderFactory(Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }
}
