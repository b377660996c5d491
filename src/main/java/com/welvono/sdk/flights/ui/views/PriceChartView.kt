/*
 * Draws one filled rounded bar anchored to the bottom edge, with its height set by the fraction in
 * progress. Assigning bgColor, progress or cornerRadius calls invalidate, so the next onDraw uses
 * the new value with the shared paint.
 */
package com.welvono.sdk.flights.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import kotlin.math.max

internal class PriceChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * One Paint is reused for every draw. Its colour starts from the ta_primary theme attribute
     * and changes only when bgColor is assigned.
     */
    private val paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        color = context.getColorFromAttr(R.attr.ta_primary)
    }

    /**
     * The ta_divider initial value does not reach paint, because only a later assignment runs the
     * setter that copies it into paint.color.
     */
    var bgColor: Int = context.getColorFromAttr(R.attr.ta_divider)
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var cornerRadius = getDp(4)
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Bar grows from the bottom; with no progress a 1px line is still drawn.
        val top = height - if (progress == 0f) 1f else height * progress
        canvas.drawRoundRect(
            0f,
            max(0f, top),
            width.toFloat(),
            height.toFloat(),
            cornerRadius,
            cornerRadius,
            paint
        )
    }
}
