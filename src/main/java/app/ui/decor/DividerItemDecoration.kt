/*
 * Draws a one-divider-high line along the bottom of each attached row in a RecyclerView, but only
 * for items that implement WithDivider. getItemOffsets reserves that height under every row.
 * onDraw then finds each child's item through findDivider, picks an inset and fills the shared
 * bounds rectangle via updateBounds before painting it. The inset is trimmed from the start edge
 * of the line: left in left-to-right layouts, right in right-to-left ones.
 */
package app.ui.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.item.SearchTitleItem
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val bounds = RectF()

    private val horizontalInset = 16.dp
    private val indent = 56.dp

    private val dividerHeight = 1.dp

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeWidth = dividerHeight
        color = context.getColorFromAttr(R.attr.ta_divider)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Space is reserved under every row, even rows whose item has no divider, so row spacing
        // stays uniform.
        outRect.bottom = dividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return

        parent.children.forEach { child ->
            val adapterPosition = parent.getChildAdapterPosition(child)
            // Children that are animating out or not yet bound have no adapter position and get no
            // divider.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@forEach
            } else if (adapterPosition >= state.itemCount) {
                return@forEach
            }
            // No indent when the next item is a title
            val showIndent = adapterPosition + 1 < state.itemCount &&
                    adapter.getItemViewType(adapterPosition + 1) == SearchTitleItem.layoutRes

            // Gives null for adapters that are not delegation adapters and for items that do not
            // implement WithDivider, so those rows stay undivided.
            val decorItem = parent.findDivider(adapterPosition)
            if (decorItem != null) {
                val status = c.save()
                // bounds is a single shared field, so it is overwritten here for each child just
                // before the rect is drawn.
                updateBounds(
                    layoutManager,
                    child,
                    if (showIndent) 0f else decorItem.dividerPadding,
                )
                c.drawRect(bounds, paint)

                // Restoring to the saved count undoes any canvas state change made between the
                // save and this point.
                c.restoreToCount(status)
            }
        }
    }

    private fun updateBounds(
        manager: RecyclerView.LayoutManager,
        view: View,
        inset: Float,
    ) {
        val isRtl = view.context.resources.getBoolean(R.bool.is_right_to_left)
        // The line sits at the view's decorated bottom plus its translationY. If the bottom is 200
        // px, translationY is 0 and dividerHeight is 2 px, the rect spans 198 to 200.
        if (isRtl) {
            bounds.set(
                manager.getDecoratedLeft(view).toFloat(),
                manager.getDecoratedBottom(view) + view.translationY - dividerHeight,
                manager.getDecoratedRight(view) - inset,
                manager.getDecoratedBottom(view) + view.translationY
            )
        } else {
            bounds.set(
                manager.getDecoratedLeft(view) + inset,
                manager.getDecoratedBottom(view) + view.translationY - dividerHeight,
                manager.getDecoratedRight(view).toFloat(),
                manager.getDecoratedBottom(view) + view.translationY
            )
        }
    }

    /**
     * Reads the item at position straight from the adapter's items list. It then applies a safe
     * cast, so any non-WithDivider item gives null.
     */
    private fun RecyclerView.findDivider(position: Int): WithDivider? = when (val itemAdapter = adapter) {
        is AsyncListDifferDelegationAdapter<*> -> itemAdapter.items[position]
        is ListDelegationAdapter<*> -> itemAdapter.items?.get(position)
        else -> null
    } as? WithDivider
}
