/*
 * Turns a RecyclerView's scroll-state changes into a Flow.
 */
package app.flowbinding.recyclerview

import androidx.recyclerview.widget.RecyclerView
import reactivecircus.flowbinding.common.checkMainThread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

fun RecyclerView.scrollStateChanges(): Flow<Int> {
    return callbackFlow<Int> {
        // Each collection must start on the main thread.
        checkMainThread()
        val listener = ScrollStateListener(this)
        this@scrollStateChanges.addOnScrollListener(listener)
        // Closing the flow runs this remover to detach the listener.
        val listenerRemover = ScrollListenerRemover(this@scrollStateChanges, listener)
        // conflate keeps only the newest state for slow collectors.
        awaitClose(listenerRemover)
    }.conflate()
}
