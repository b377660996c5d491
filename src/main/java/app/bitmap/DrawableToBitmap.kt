/*
 * Converts a drawable to a bitmap of the given size and config. A BitmapDrawable whose bitmap
 * already has a matching config is returned as is or scaled. Any other drawable is drawn onto a
 * new bitmap, with its bounds moved temporarily.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

@Suppress("ReturnCount")
fun Drawable.drawableToBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null,
): Bitmap {
    if (this is BitmapDrawable) {
        // reuse the bitmap when its config matches, scaling it only if the size differs
        if (bitmap == null) throw IllegalArgumentException("bitmap is null")
        if (config == null || bitmap.config == config) {
            if (width == bitmap.width && height == bitmap.height) {
                return bitmap
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }

    val left: Int
    val top: Int
    val right: Int
    val bottom: Int

    left = bounds.left
    top = bounds.top
    right = bounds.right
    bottom = bounds.bottom

    val bitmapConfig = config ?: Bitmap.Config.ARGB_8888

    // The size must be positive. Drawing uses the current bounds, so they are set to the bitmap's
    // area and then restored to the saved values, leaving the drawable where it was.
    val bitmap = Bitmap.createBitmap(width, height, bitmapConfig).also {
        setBounds(0, 0, width, height)
        draw(Canvas(it))
        setBounds(left, top, right, bottom)
    }
    return bitmap
}
