/*
 * Draws month labels and a divider over a RecyclerView of PriceChartItem days. getItemOffsets
 * reserves a top band on every day and widens spacing at month edges. onDraw finds the first
 * visible day-1 child, draws a vertical line just right of it, places the previous month's name
 * right of the line and the current month's name left of it. Both methods return early unless the
 * adapter is an AsyncListDifferDelegationAdapter.
 */
package com.welvono.sdk.flights.ui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.internal.ui.utils.capitalize
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.getSp
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import kotlin.jvm.internal.Ref
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

internal class MonthEndDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * For any child whose position resolves to a PriceChartItem, writes that item's month name
         * and the name of the month before it into the refs, whether or not it matches; returns
         * true only on day 1 of a month.
         */
        private fun isMonthStartChild(
            recyclerView: RecyclerView,
            adapter: AsyncListDifferDelegationAdapter<*>,
            monthName: Ref.ObjectRef<String>,
            decoration: MonthEndDecoration,
            prevMonthName: Ref.ObjectRef<String>,
            child: View
        ): Boolean {
            val pos = recyclerView.getChildAdapterPosition(child)

            if (pos == RecyclerView.NO_POSITION) return false

            val item = adapter.items[pos] as? PriceChartItem ?: return false

            monthName.element =
                item.date.month.getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    decoration.locale
                )?.capitalize().orEmpty()
            prevMonthName.element =
                item.date.minusMonths(1).month.getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    decoration.locale
                )?.capitalize().orEmpty()

            return item.date.dayOfMonth == 1
        }
    }

    private val edgeMargin = getDp(16)

    private val lineOffset = getDp(2).toInt()

    private val topOffset = getDp(56).toInt()

    private val gap = getDp(4)

    /**
     * Read once at construction, so names use the default locale in effect then.
     */
    private val locale = Locale.getDefault()

    /**
     * Also the text baseline y in onDraw, so labels sit in the band that topOffset reserves above
     * the items.
     */
    private val textSize = getSp(12)

    private val textPaint = Paint().apply {
        textSize = getSp(12)
        color = context.getColorFromAttr(R.attr.ta_onSurfaceSecondary)
    }

    private val linePaint = Paint().apply {
        strokeWidth = getDp(1)
        strokeCap = Paint.Cap.ROUND
        color = context.getColorFromAttr(R.attr.ta_divider)
    }

    private val textBounds = Rect()
    private val endTextBounds = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        child: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter as? AsyncListDifferDelegationAdapter<*> ?: return
        val pos = parent.getChildAdapterPosition(child)
        if (pos < 0) return
        val item = adapter.items[pos] as? PriceChartItem ?: return

        val monthStart = item.date.with(TemporalAdjusters.firstDayOfMonth())
        val monthEnd = item.date.with(TemporalAdjusters.lastDayOfMonth())

        // Day 1 gets gap on its right and the last day gets gap on its left, so two gaps meet
        // between months only when day 1 sits directly left of the prior month's last day,
        // matching the line drawn right of day 1.
        when (item.date) {
            monthStart -> outRect.set(lineOffset, topOffset, gap.toInt(), 0)
            monthEnd -> outRect.set(gap.toInt(), topOffset, lineOffset, 0)
            else -> outRect.set(lineOffset, topOffset, lineOffset, 0)
        }
    }

    override fun onDraw(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val adapter = view.adapter as? AsyncListDifferDelegationAdapter<*> ?: return

        var secondPaddingRight = canvas.width - textBounds.width() - edgeMargin

        // Filled while scanning; children is a lazy sequence, so the scan stops at the first day-1
        // child and the names come from it, or from the last child when none matches, and stay
        // empty with no children.
        val monthName = Ref.ObjectRef<String>().apply {
            element = ""
        }
        val prevMonthName = Ref.ObjectRef<String>().apply {
            element = ""
        }

        val monthStartView = view.children
            .filter {
                isMonthStartChild(view, adapter, monthName, this, prevMonthName, it)
            }.firstOrNull()

        if (monthStartView != null) {
            val pos = view.getChildAdapterPosition(monthStartView)
            if (pos != RecyclerView.NO_POSITION) {
                val item = (adapter.items[pos] as? PriceChartItem)
                // The line sits gap past the day-1 child's right edge and spans the whole canvas
                // height.
                if (item != null && item.date == item.date.with(TemporalAdjusters.firstDayOfMonth())) {
                    canvas.drawLine(
                        monthStartView.x + monthStartView.width + gap,
                        0f,
                        monthStartView.x + monthStartView.width + gap,
                        canvas.height.toFloat(),
                        linePaint
                    )
                }
            }

            secondPaddingRight = monthStartView.x + monthStartView.width + gap

            // Example: width 1000, label 100, edgeMargin 40 gives 860; a line at 500 keeps the
            // label at 860, a line at 900 moves it to 904, past the right margin.
            textPaint.getTextBounds(prevMonthName.element, 0, prevMonthName.element.length, textBounds)

            // The previous month's label sits right of the month line, at least as far right as the edge position
            val prevMonthX = if ((secondPaddingRight + gap) < (canvas.width - textBounds.width() - edgeMargin)) {
                canvas.width - textBounds.width() - edgeMargin
            } else secondPaddingRight + gap

            canvas.drawText(prevMonthName.element, prevMonthX, textSize, textPaint)
        }

        textPaint.getTextBounds(monthName.element, 0, monthName.element.length, endTextBounds)

        // The current label ends gap left of the line but no further right than the right-aligned
        // spot: width 1000, label 120, gap 10, margin 40 and a line at 900 give min(770, 840) =
        // 770.
        val endX = if (monthStartView != null) {
            (secondPaddingRight - endTextBounds.width() - gap)
                .coerceAtMost(canvas.width - endTextBounds.width() - edgeMargin)
        } else {
            canvas.width - endTextBounds.width() - edgeMargin
        }

        canvas.drawText(monthName.element, endX, textSize, textPaint)
    }
}
