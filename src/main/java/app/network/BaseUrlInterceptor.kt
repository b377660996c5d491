package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Moves a request to the host its Retrofit method names with [BaseUrl] (Retrofit tags each request
 * with the method that made it). Requests of unannotated methods pass unchanged.
 */
class BaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = request.tag(Invocation::class.java)?.method()?.getAnnotation(BaseUrl::class.java)
            ?.value?.toHttpUrlOrNull()
            ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
