package com.welvono.sdk.flights.ui.utils

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/**
 * Calls [onScreenshot] when the user takes a screenshot while the detector runs (between [start]
 * and [stop]). From Android 14 the system's screen-capture callback is used; before that, a new
 * image in the media store whose name or folder says "screenshot" counts as one.
 */
internal class ScreenshotDetector(
    private val activity: Activity,
    private val onScreenshot: () -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())

    private var started = false

    private val captureCallback: Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Activity.ScreenCaptureCallback { onScreenshot() }
        } else {
            null
        }

    private val observer = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null && isScreenshot(uri)) {
                onScreenshot()
            }
        }
    }

    /** The uri of the last image reported, so one screenshot is reported once. */
    private var lastUri: Uri? = null

    fun start() {
        if (started) return
        started = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                activity.registerScreenCaptureCallback(
                    activity.mainExecutor,
                    captureCallback as Activity.ScreenCaptureCallback,
                )
            } catch (e: RuntimeException) {
                // Without the DETECT_SCREEN_CAPTURE permission (or a system that refuses the
                // callback) nothing is detected.
            }
        } else {
            activity.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                observer,
            )
        }
    }

    fun stop() {
        if (!started) return
        started = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                activity.unregisterScreenCaptureCallback(captureCallback as Activity.ScreenCaptureCallback)
            } catch (e: RuntimeException) {
                // Nothing was registered.
            }
        } else {
            activity.contentResolver.unregisterContentObserver(observer)
        }
    }

    private fun isScreenshot(uri: Uri): Boolean {
        if (uri == lastUri) return false
        val projection = arrayOf(
            MediaStore.Images.Media.DISPLAY_NAME,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA,
        )
        val found = try {
            activity.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use false
                (0 until cursor.columnCount).any { column ->
                    cursor.getString(column)?.contains(SCREENSHOT_WORD, ignoreCase = true) == true
                }
            } ?: false
        } catch (e: SecurityException) {
            // Without the right to read images, only the uri itself can tell.
            uri.toString().contains(SCREENSHOT_WORD, ignoreCase = true)
        } catch (e: RuntimeException) {
            // A provider that refuses the query.
            false
        }
        if (found) lastUri = uri
        return found
    }

    private companion object {
        const val SCREENSHOT_WORD = "screenshot"
    }
}
