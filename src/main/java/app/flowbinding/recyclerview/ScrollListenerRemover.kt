/*
 * The callback given to awaitClose, which detaches the given scroll listener from its
 * RecyclerView.
 */
package app.flowbinding.recyclerview

import androidx.recyclerview.widget.RecyclerView

internal class ScrollListenerRemover(
    private val view: RecyclerView,
    private val listener: ScrollStateListener
) : () -> Unit {
    override fun invoke() = view.removeOnScrollListener(listener)
}
