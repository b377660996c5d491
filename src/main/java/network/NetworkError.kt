package network

import java.io.IOException

/** The request never reached the server. */
sealed class NetworkError(message: String?, cause: Throwable?) : Exception(message, cause) {

    /** No connection (no network, unknown host, connection refused...). */
    class NoInternet(cause: IOException? = null) : NetworkError(cause?.message ?: "No internet connection", cause)
}
