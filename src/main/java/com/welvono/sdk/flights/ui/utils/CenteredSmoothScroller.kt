package com.welvono.sdk.flights.ui.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A [SmoothScroller] that makes sure the target element ends up at the center of the Recyclerview
 *
 * @param context    The context that will be used to obtain a display metrics to calculate the speed
 */
class CenteredSmoothScroller(
    context: Context,
    private val instant: Boolean = false
) : LinearSmoothScroller(context) {

    /**
     * Ignores snapPreference and aligns the centres. A view at 100..300 in a box 0..1000 gives 500
     * - 200 = 300.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        val childCenter = viewStart + (viewEnd - viewStart) / 2
        val containerCenter = boxStart + (boxEnd - boxStart) / 2
        return containerCenter - childCenter
    }

    /**
     * Milliseconds per pixel, scaled by screen density. The instant setting scrolls 100 times
     * faster than the default.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return if (instant) INSTANT_SPEED / displayMetrics.densityDpi else DEFAULT_SPEED / displayMetrics.densityDpi
    }

    companion object {
        private const val DEFAULT_SPEED = 100F

        private const val INSTANT_SPEED = 1F
    }
}
