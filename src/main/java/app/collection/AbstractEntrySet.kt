/*
 * Lets subclasses define entry membership and removal through hooks: contains always goes via
 * containsEntry to the abstract matchesEntry, while remove goes to removeEntry, which by default
 * uses the base mutable set.
 */
package app.collection

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : kotlin.collections.AbstractMutableSet<E>() {

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        return matchesEntry(element)
    }

    abstract fun matchesEntry(element: Map.Entry<K, V>): Boolean

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    open fun removeEntry(element: Map.Entry<*, *>): Boolean {
        @Suppress("UNCHECKED_CAST")
        return super.remove(element as E)
    }
}
