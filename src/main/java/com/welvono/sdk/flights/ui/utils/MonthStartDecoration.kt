/*
 * Draws month labels and a divider over a RecyclerView of PriceChartItem days. getItemOffsets
 * reserves a top band on every day and widens spacing at month edges. onDraw finds the first
 * visible day-1 child, draws a vertical line just left of it, starts the current month's name at
 * that child and keeps the previous month's name at the left margin unless the line crowds it.
 * Both methods return early unless the adapter is an AsyncListDifferDelegationAdapter.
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

internal class MonthStartDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * For any child whose position resolves to a PriceChartItem, writes its month name and the
         * previous month's name into the refs, whether or not it matches; returns true only on day
         * 1.
         */
        private fun isMonthStartChild(
            recyclerView: RecyclerView,
            adapter: AsyncListDifferDelegationAdapter<*>,
            monthName: Ref.ObjectRef<String>,
            decoration: MonthStartDecoration,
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
     * Read once at construction, so names keep the default locale in effect then.
     */
    private val locale = Locale.getDefault()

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


        // Day 1 gets gap on its left and the last day gets gap on its right, so two gaps meet
        // between months when dates ascend left to right, matching the line drawn left of day 1.
        when (item.date) {
            monthStart -> outRect.set(gap.toInt(), topOffset, lineOffset, 0)
            monthEnd -> outRect.set(lineOffset, topOffset, gap.toInt(), 0)
            else -> outRect.set(lineOffset, topOffset, lineOffset, 0)
        }
    }

    override fun onDraw(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val adapter = view.adapter as? AsyncListDifferDelegationAdapter<*> ?: return

        var firstPaddingLeft = edgeMargin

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
            // The current month's name starts at the day-1 child's x, clamped to no less than
            // edgeMargin when drawn.
            firstPaddingLeft = monthStartView.x

            textPaint.getTextBounds(prevMonthName.element, 0, prevMonthName.element.length, textBounds)

            // The previous month's label stays at the left edge unless the month line is too close to it
            var prevMonthX = edgeMargin
            // Example with edgeMargin 40, label right 100, gap 10, lineOffset 5: the threshold is
            // 170; a child at x 300 keeps the label at 40, a child at x 150 moves it to 150 - 100
            // - 20 - 10 = 20, and smaller x values can push it below 0.
            if (firstPaddingLeft.coerceAtLeast(edgeMargin) <= edgeMargin + textBounds.right + 2 * gap + 2 * lineOffset) {
                prevMonthX = monthStartView.x - textBounds.width() - gap - gap - 2 * lineOffset
            }

            canvas.drawText(prevMonthName.element, prevMonthX, textSize, textPaint)

            val pos = view.getChildAdapterPosition(monthStartView)
            if (pos != RecyclerView.NO_POSITION) {
                val item = (adapter.items[pos] as? PriceChartItem)
                if (item != null && item.date == item.date.with(TemporalAdjusters.firstDayOfMonth())) {
                    // The line sits gap left of the day-1 child and spans the whole canvas height.
                    canvas.drawLine(
                        monthStartView.x - gap,
                        0f,
                        monthStartView.x - gap,
                        canvas.height.toFloat(),
                        linePaint
                    )
                }
            }
        }

        // Without a day-1 child firstPaddingLeft stays edgeMargin, so the last scanned child's
        // month is drawn at the left margin.
        canvas.drawText(monthName.element, firstPaddingLeft.coerceAtLeast(edgeMargin), textSize, textPaint)
    }
}
