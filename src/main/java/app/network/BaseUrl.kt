package app.network

/**
 * Sends one Retrofit endpoint to another host than its Retrofit's base URL: scheme, host and port
 * come from [value], the path stays the endpoint's own. [BaseUrlInterceptor] applies it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String)
