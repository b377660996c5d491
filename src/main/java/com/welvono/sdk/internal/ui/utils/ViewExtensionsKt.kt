/*
 * Extension helpers for views: they size a drawable to cover the window, put an icon on the left
 * or right side of a button or text view using the is_right_to_left flag, switch text color and
 * weight depending on whether two values are equal, and wrap a drawable so it draws flipped. Each
 * function works only on its receiver and keeps no state between calls.
 */
package com.welvono.sdk.internal.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

import com.google.android.material.button.MaterialButton
import com.welvono.sdk.R

// Scales the drawable so that it covers the window area above the bottom offset, keeping its aspect ratio.
fun ImageView.setScaledImageResource(@DrawableRes resId: Int, offsetBottomPx: Float) {
    // If the resource id is missing or the drawable comes back null, the call returns and the
    // image stays unchanged.
    val res = try {
        AppCompatResources.getDrawable(context, resId)
    } catch (e: Resources.NotFoundException) {
        null
    } ?: return
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    var width: Float
    var height: Float
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        width = wm.currentWindowMetrics.bounds.width().toFloat()
        // Only the height loses the bottom offset, so the target box is the full window width.
        height = wm.currentWindowMetrics.bounds.height() - offsetBottomPx
    } else {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION") wm.defaultDisplay.getMetrics(metrics)
        width = metrics.widthPixels.toFloat()
        height = metrics.heightPixels - offsetBottomPx
    }
    val drawableWidth = res.intrinsicWidth.toFloat()
    val drawableHeight = res.intrinsicHeight.toFloat()

    // An exact size match keeps the original drawable and skips creating a bitmap.
    if (width == drawableWidth && height == drawableHeight) {
        setImageDrawable(res)
        return
    }
    // One side grows so the result covers the box. Example: a 1000x1800 box (ratio 1.8) and a
    // 500x500 drawable (ratio 1.0) make the test false, so width becomes 1800/1.0 and the bitmap
    // is 1800x1800.
    if (height / width < drawableHeight / drawableWidth) {
        height = width * (drawableHeight / drawableWidth)
    } else {
        width = height / (drawableHeight / drawableWidth)
    }
    // Sizes are truncated to whole pixels, and the drawable is rasterized at that size.
    val bitmap = res.toBitmap(width.toInt(), height.toInt())
    setImageDrawable(BitmapDrawable(context.getResources(), bitmap))
}

fun MaterialButton.setButtonIcon(context: Context, @DrawableRes icon: Int, mirror: Boolean = true) {
    val isRtl = resources.getBoolean(R.bool.is_right_to_left)
    val iconDrawable = AppCompatResources.getDrawable(context, icon)
    // These are absolute sides. With mirror true the icon goes on the right in right-to-left
    // layouts and on the left otherwise. With mirror false the sides are swapped.
    if (isRtl && mirror) {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
    } else if (isRtl && !mirror) {
        this.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
    } else if (!isRtl && mirror) {
        this.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
    } else {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
    }
}

/**
 * Uses the same side rules as setButtonIcon.
 */
fun TextView.setTextIcon(context: Context, @DrawableRes icon: Int, mirror: Boolean = true) {
    val isRtl = resources.getBoolean(R.bool.is_right_to_left)
    val iconDrawable = AppCompatResources.getDrawable(context, icon)
    if (isRtl && mirror) {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
    } else if (isRtl && !mirror) {
        this.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
    } else if (!isRtl && mirror) {
        this.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
    } else {
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null)
    }
}

fun TextView.applyTextStyle(context: Context, selected: Float, checked: Float) {
    // Equal values get the secondary color at normal weight, and any difference gets the primary
    // color in bold. The comparison is exact float equality.
    val style = if (selected == checked) {
        this.setTextColor(context.getColorFromAttr(R.attr.ta_onSurfaceSecondary))
        Typeface.DEFAULT
    } else {
        this.setTextColor(context.getColorFromAttr(R.attr.ta_primary))
        Typeface.DEFAULT_BOLD
    }
    this.setTypeface(style)
}

fun TextView.applyTextStyle(context: Context, selected: List<Float>, checked: List<Float>) {
    // Lists are compared element by element in order, so [1f, 2f] and [2f, 1f] differ and get the
    // bold style.
    val style = if (selected == checked) {
        this.setTextColor(context.getColorFromAttr(R.attr.ta_onSurfaceSecondary))
        Typeface.DEFAULT
    } else {
        this.setTextColor(context.getColorFromAttr(R.attr.ta_primary))
        Typeface.DEFAULT_BOLD
    }
    this.setTypeface(style)
}

// Draws the drawable flipped horizontally, centered in the canvas at its intrinsic size.
fun Drawable.mirrorDrawable(): Drawable {
    return object : LayerDrawable(arrayOf(this)) {
        /**
         * The wrapper holds these and reuses them on every draw call.
         */
        val tempBounds = Rect()
        val tempMatrix = Matrix()

        override fun draw(canvas: Canvas) {
            tempMatrix.reset()
            tempMatrix.preScale(-1.0f, 1.0f, canvas.width / 2.0f, canvas.height / 2.0f)
            // setMatrix replaces the canvas's current matrix rather than combining with it.
            canvas.setMatrix(tempMatrix)
            // Example: a 100-wide canvas with a 24-wide drawable gives left = 38, so the bounds
            // span 38 to 62. The bounds follow the canvas size, not the size the host assigned.
            val left: Int = (canvas.width - intrinsicWidth) / 2
            val top: Int = (canvas.height - intrinsicHeight) / 2
            tempBounds.left = left
            tempBounds.top = top
            tempBounds.right = left + intrinsicWidth
            tempBounds.bottom = top + intrinsicHeight
            if (bounds != tempBounds) {
                bounds = tempBounds
            }
            super.draw(canvas)
        }
    }
}
