/*
 * Draws a divider along the bottom of each RecyclerView row whose adapter item implements
 * WithDivider. getItemOffsets reserves that strip under every row. onDraw walks the attached
 * children, resolves each row's item and fills the strip with the themed paint, with the left edge
 * moved in by the item's dividerPadding.
 */
package app.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.currency2.InfoTitleItem
import androidx.core.view.children
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr

internal class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Shared by all rows; layoutDivider rewrites it just before each drawRect, so no rect is
     * allocated per frame.
     */
    private val bounds = RectF()

    private val startInset = 16.dp
    private val endInset = 56.dp
    private val dividerHeight = 1.dp
    private val dividerPaint = Paint(
        Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    ).apply {
        strokeWidth = dividerHeight
        color = context.getColorFromAttr(R.attr.ta_divider)
    }

    /**
     * Returns null for other adapter types, for a null item list, or for an item that is not
     * WithDivider, and that row then gets no line.
     */
    private fun findDivider(parent: RecyclerView, position: Int): WithDivider? {
        return when (val adapter = parent.adapter) {
            is AsyncListDifferDelegationAdapter<*> -> adapter.items[position] as? WithDivider
            is ListDelegationAdapter<*> -> ((adapter.items as List<*>?)?.get(position) as? WithDivider)
            else -> null
        }
    }

    private fun layoutDivider(layoutManager: RecyclerView.LayoutManager, view: View, dividerPadding: Float) {
        // Covers the bottom dividerHeight pixels of the decorated bounds, shifted by translationY
        // so the line follows animated rows; for example, bottom 200, translationY 0 and height 3
        // give top 197 and bottom 200.
        bounds.set(
            layoutManager.getDecoratedLeft(view) + dividerPadding,
            layoutManager.getDecoratedBottom(view) + view.translationY - dividerHeight,
            layoutManager.getDecoratedRight(view).toFloat(),
            layoutManager.getDecoratedBottom(view) + view.translationY
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Applied to every row, even rows that onDraw skips, so the spacing stays even.
        outRect.bottom = dividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        parent.children.forEach { view ->
            val position = parent.getChildAdapterPosition(view)
            // A view without an adapter position, or one past state.itemCount, is skipped.
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount) return@forEach

            if (adapter.getItemViewType(position) == InfoTitleItem.layoutRes) return@forEach

            val divider = findDivider(parent, position) ?: return@forEach
            val save = c.save()
            layoutDivider(layoutManager, view, divider.dividerPadding)
            c.drawRect(bounds, dividerPaint)
            c.restoreToCount(save)
        }
    }
}
