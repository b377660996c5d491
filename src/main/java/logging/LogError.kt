package logging

import android.util.Log

/** Logs an error line under the SDK's tag. */
fun logError(message: String) {
    Log.e("TravelSdk", message)
}
