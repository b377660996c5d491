/*
 * Writes SDK messages to the Android log under one fixed tag, with log and d both at debug level;
 * tag() returns a Tagged writer that holds a caller-chosen tag for its debug and error lines.
 */
package logging

import android.util.Log

/** The SDK's log lines, under one tag unless tag() names another. */
object Logger {
    private const val TAG = "TravelSdk"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    fun tag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(throwable: Throwable) {
            Log.e(tag, throwable.message, throwable)
        }

        fun debug(message: String) {
            Log.d(tag, message)
        }

        // A null message is logged as an empty line rather than passed on to Log.e as null.
        fun error(message: String?) {
            Log.e(tag, message.orEmpty())
        }
    }
}
