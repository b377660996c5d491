/*
 * Throws IllegalStateException unless called on the main looper's thread. The second overload adds
 * the given reason to the message.
 */
package app.threading

import android.os.Looper

fun assertMainThread() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException("The method must be called on the main thread")
    }
}

fun assertMainThread(reason: String) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException("The method must be called on the main thread. Reason: $reason.")
    }
}
