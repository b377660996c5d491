package interceptors

import okhttp3.Interceptor
import okhttp3.Response

/** The application-level hook of the SDK's client: requests pass through it unchanged. */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
