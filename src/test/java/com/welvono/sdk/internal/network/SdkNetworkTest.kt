/*
 * Builds Retrofit from NetworkModule with the component's builder and client. The API URL property
 * points it at a loopback HttpServer that is started before each test and stopped after it. The
 * server answers by path: German countries get 200, locale xx gets 403 with an error body, and
 * anything else gets 500. Each test reads the NetworkResponse kind that the SDK's call handling
 * makes of these answers.
 */
package com.welvono.sdk.internal.network

import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.di.ComponentHolder
import com.welvono.sdk.internal.network.di.NetworkModule
import com.welvono.sdk.internal.network.utils.NetworkResponse
import interceptors.NetworkInterceptor
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import retrofit2.http.Path

/** The SDK's HTTP stack as TravelSdk.init builds it, pointed at a server on loopback. */
@RunWith(RobolectricTestRunner::class)
class SdkNetworkTest {

    /**
     * A test-only API whose NetworkResponse return type lets the tests read each outcome as a
     * value.
     */
    interface CountriesApi {
        @GET("/data/{locale}/countries.json")
        suspend fun countries(@Path("locale") locale: String): NetworkResponse<List<Map<String, Any>>>
    }

    /**
     * Paths the server saw, in order; the first test expects exactly one request.
     */
    private val paths = mutableListOf<String>()
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.path
            val (status, body) = when (exchange.requestURI.path) {
                "/data/de/countries.json" -> 200 to """[{"code":"DE","name":"Deutschland"}]"""
                "/data/xx/countries.json" -> 403 to """{"errorCode":7,"message":"locale refused"}"""
                else -> 500 to "broken"
            }
            val bytes = body.toByteArray()
            // The full body length is always sent, including for error answers.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(NetworkInterceptor.API_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
        TravelSdk.init(RuntimeEnvironment.getApplication(), SdkConfig(marker = "m", apiKey = "k"))
    }

    @After
    fun stopServer() {
        System.clearProperty(NetworkInterceptor.API_URL_PROPERTY)
        server.stop(0)
    }

    private fun api(): CountriesApi {
        val deps = ComponentHolder.holder
        return NetworkModule.provideRetrofit(deps.retrofitBuilder(), deps.networkClient())
            .create(CountriesApi::class.java)
    }

    @Test
    fun requestsGoToTheConfiguredServerWithTheirPath() = runBlocking {
        val response = api().countries("de")
        // The leading slash of the @GET path plus the locale substitution give exactly this path.
        assertEquals(listOf("/data/de/countries.json"), paths)
        assertTrue(response is NetworkResponse.Success)
        assertEquals("Deutschland", (response as NetworkResponse.Success).body.single()["name"])
    }

    @Test
    fun errorStatusesMapToTheirResponseKinds() = runBlocking {
        val refused = api().countries("xx")
        assertTrue(refused is NetworkResponse.ServerError)
        assertEquals(403, (refused as NetworkResponse.ServerError).code)
        // The 403's JSON body is parsed into error, and its errorCode is kept.
        assertEquals(7, refused.error?.errorCode)
        assertTrue(api().countries("zz") is NetworkResponse.InternalServerError)
    }

    @Test
    fun unreachableServerIsANetworkError() = runBlocking {
        // Stopping the server first leaves nothing listening on the port.
        server.stop(0)
        assertTrue(api().countries("de") is NetworkResponse.NetworkError)
    }
}
