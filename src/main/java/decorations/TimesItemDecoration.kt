package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal list of alternative dates on the ticket card: a gap between two date
 * cards, none before the first or after the last. Mirrors the gap for right-to-left layouts.
 */
class TimesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = (GAP_DP * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) {
            outRect.setEmpty()
            return
        }
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(0, 0, gap, 0)
        } else {
            outRect.set(gap, 0, 0, 0)
        }
    }

    private companion object {
        const val GAP_DP = 8
    }
}
