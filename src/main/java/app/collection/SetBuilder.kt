/*
 * A mutable set that stores its elements as the keys of a MapBuilder and forwards size, lookup,
 * iteration, add, remove and clear to it. The bulk add, remove and retain calls first run the
 * map's checkIsMutable and then use AbstractMutableSet's defaults. build() finishes the map and
 * hands back the set.
 */
package app.collection

import java.io.Serializable

class SetBuilder<E> (
        private val backing: MapBuilder<E, *>
) : AbstractMutableSet<E>(), Serializable {

    override val size: Int get() = backing.size

    constructor() : this(MapBuilder<E, Nothing>())

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    fun build(): Set<E> {
        backing.build()
        // An empty result returns the shared EMPTY instance instead of this builder.
        return if (size > 0) this else EMPTY
    }

    override fun clear() = backing.clear()

    override fun remove(element: E): Boolean = backing.removeKey(element)

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    private companion object {
        private val EMPTY: SetBuilder<Nothing> = SetBuilder(MapBuilder.empty<Nothing, Nothing>())
    }
}
