/*
 * Keeps thread-safe running totals of sent and acknowledged amounts for one stream; the
 * unacknowledged amount is their difference, so 10 sent and 4 acked gives 6.
 */
package app.flow

/**
 * Helper class to keep sent/acknowledged stats.
 */
internal class WindowCounter(private val streamId: Int) {
    private var total = 0L
    private var acknowledged = 0L

    @Synchronized
    fun getUnacknowledged(): Long = total - acknowledged

    @Synchronized
    fun add(sent: Long = 0L, acked: Long = 0L) {
        check(sent >= 0)
        check(acked >= 0)
        total += sent
        val localTotal = total
        acknowledged += acked
        // Acknowledgements may never exceed what was sent; otherwise check throws
        // IllegalStateException.
        check(acknowledged <= localTotal)
    }

    override fun toString(): String =
        "WindowCounter(streamId=$streamId, total=$total, acknowledged=$acknowledged, unacknowledged=${getUnacknowledged()})"
}
