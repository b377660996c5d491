/*
 * Builds two Retrofit instances from an injected builder and OkHttpClient, tagged PrimaryQualifier
 * and SecondaryQualifier so that each service can pick one.
 */
package travelapp.sdk.di

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import com.welvono.sdk.internal.di.BuilderQualifier
import com.welvono.sdk.internal.di.PrimaryQualifier
import com.welvono.sdk.internal.di.RetrofitQualifier
import com.welvono.sdk.internal.di.SecondaryQualifier

object NetworkModule {

    /**
     * Retrofit needs a base URL that ends in '/', and relative endpoint paths are resolved against
     * it.
     */
    private const val BASE_URL_GENERAL = "https://www.travel-api.example/"

    /**
     * The primary variant asks for the Retrofit.Builder qualified by BuilderQualifier, while the
     * secondary takes the unqualified builder, and that is the only difference between the two.
     */
    @PrimaryQualifier
    @RetrofitQualifier
    fun providePrimaryRetrofit(
        @BuilderQualifier builder: Retrofit.Builder,
        client: OkHttpClient
    ): Retrofit {
        return builder
            .baseUrl(BASE_URL_GENERAL)
            .client(client)
            .build()
    }

    @SecondaryQualifier
    @RetrofitQualifier
    fun provideSecondaryRetrofit(
        builder: Retrofit.Builder,
        client: OkHttpClient
    ): Retrofit {
        return builder
            .baseUrl(BASE_URL_GENERAL)
            .client(client)
            .build()
    }
}
