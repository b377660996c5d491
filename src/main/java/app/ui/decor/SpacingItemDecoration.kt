/*
 * Adds small spacing above the first row and below the last row of a RecyclerView, but never
 * around SearchTitleItem rows. Offsets are chosen per child from its adapter position and the
 * adapter's view type and item count.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.item.SearchTitleItem
import com.welvono.sdk.internal.ui.utils.dp

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    private val smallSpacing = 8.dp.toInt()
    private val largeSpacing = 16.dp.toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val adapterPosition = parent.getChildAdapterPosition(view)

        // A negative position means the view is no longer bound, as during a removal animation.
        // The layout position is used so a vanishing first row keeps its top spacing.
        if (adapterPosition < 0) {
            val layoutPosition = parent.getChildViewHolder(view).layoutPosition
            if (layoutPosition == 0) {
                outRect.top = smallSpacing
            }

            return
        }

        // Title rows get no offsets, even at the first or last position.
        if (adapter.getItemViewType(adapterPosition) == SearchTitleItem.layoutRes) {
            return
        }

        if (adapterPosition == 0) {
            outRect.top = smallSpacing
        } else if (adapterPosition == adapter.itemCount - 1) {
            outRect.bottom = smallSpacing
        }
    }
}
