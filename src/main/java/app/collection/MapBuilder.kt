package app.collection

import java.io.Serializable

/**
 * A map under construction, kept in insertion order. build() freezes it: from then on every
 * mutation, including removal through [keysIterator], throws UnsupportedOperationException.
 * SetBuilder is a set view over its keys.
 */
class MapBuilder<K, V> private constructor(
        private val map: LinkedHashMap<K, V?>
) : Serializable {

    private var isReadOnly = false

    constructor() : this(LinkedHashMap())

    val size: Int get() = map.size

    fun isEmpty(): Boolean = map.isEmpty()

    fun containsKey(key: K): Boolean = map.containsKey(key)

    /** Freezes the builder and returns it as a read-only map. */
    fun build(): Map<K, V> {
        checkIsMutable()
        isReadOnly = true
        @Suppress("UNCHECKED_CAST")
        return map as Map<K, V>
    }

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException("MapBuilder is already built")
    }

    /**
     * Adds [key] with no value when it is absent. Returns its position (zero or more) when it was
     * added, or -(position + 1) when it was already there.
     */
    fun addKey(key: K): Int {
        checkIsMutable()
        if (map.containsKey(key)) return -(map.keys.indexOf(key) + 1)
        map[key] = null
        return map.size - 1
    }

    fun removeKey(key: K): Boolean {
        checkIsMutable()
        if (!map.containsKey(key)) return false
        map.remove(key)
        return true
    }

    fun clear() {
        checkIsMutable()
        map.clear()
    }

    fun keysIterator(): MutableIterator<K> {
        val keys = map.keys.iterator()
        return object : MutableIterator<K> {
            override fun hasNext(): Boolean = keys.hasNext()
            override fun next(): K = keys.next()
            override fun remove() {
                checkIsMutable()
                keys.remove()
            }
        }
    }

    companion object {
        /** An empty builder that is already built. */
        fun <K, V> empty(): MapBuilder<K, V> = MapBuilder<K, V>().also { it.build() }
    }
}
