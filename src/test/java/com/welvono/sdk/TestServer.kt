package com.welvono.sdk

import interceptors.NetworkInterceptor
import java.net.ServerSocket

/**
 * The stub travel API server (stubs/server/TravelApiServer.java), started once on a free loopback
 * port; [use] points the SDK's HTTP traffic at it, as the README's start does.
 */
object TestServer {
    private val url: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        Class.forName("TravelApiServer").getMethod("main", Array<String>::class.java)
            .invoke(null, arrayOf(port.toString()))
        "http://127.0.0.1:$port"
    }

    fun use() {
        System.setProperty(NetworkInterceptor.API_URL_PROPERTY, url)
    }
}

/**
 * Runs the main looper, moving its clock on, until [condition] holds; network answers arrive on
 * background threads and view models wait on the main thread between polls.
 */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
