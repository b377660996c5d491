package com.welvono.sdk.flights.ui.utils

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Folder under the cache directory that [TaFileProvider] shares (xml/ta_file_paths). */
private const val SHARED_FOLDER = "ta_shared"

/**
 * Draws the view into a bitmap. For a scroll view the whole content is drawn, not only the part
 * on screen. Parts without a background come out white.
 */
internal fun View.toBitmap(): Bitmap {
    val content: View? = if (this is NestedScrollView || this is ScrollView) {
        (this as ViewGroup).getChildAt(0)
    } else {
        null
    }
    val bitmapWidth = width.coerceAtLeast(1)
    val bitmapHeight = (content?.height ?: height).coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    background?.let {
        it.setBounds(0, 0, bitmapWidth, bitmapHeight)
        it.draw(canvas)
    }
    if (content != null) {
        content.draw(canvas)
    } else {
        draw(canvas)
    }
    return bitmap
}

/**
 * Writes the bitmap as a PNG named [fileName] to the shared cache folder and returns a content
 * uri other apps may be granted to read, or null when the file cannot be written or shared.
 */
internal fun Context.saveBitmap(bitmap: Bitmap, fileName: String): Uri? {
    return try {
        val folder = File(cacheDir, SHARED_FOLDER)
        if (!folder.isDirectory && !folder.mkdirs()) return null
        val file = File(folder, fileName)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val authority = packageManager
            .getProviderInfo(ComponentName(this, TaFileProvider::class.java), 0)
            .authority
        FileProvider.getUriForFile(this, authority, file)
    } catch (e: IOException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        null
    }
}

/**
 * The SDK's own FileProvider (declared in the manifest), so it never clashes with a FileProvider
 * of the host app.
 */
class TaFileProvider : FileProvider()
