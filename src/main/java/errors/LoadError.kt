package errors

/**
 * Why a list could not be loaded; shown by the full-screen error row.
 */
sealed class LoadError(cause: Throwable?) : Exception(cause?.message, cause) {

    /**
     * The load failed because of [cause] (e.g. an UnknownHostException when offline).
     */
    class Failure(cause: Throwable) : LoadError(cause)
}
