/*
 * Passes each scroll-state change to the producer channel. trySend never suspends, and it drops
 * the value if the send fails.
 */
package app.flowbinding.recyclerview

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class ScrollStateListener internal constructor(
    private val channel: ProducerScope<Int>
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        channel.trySend(state)
    }
}
