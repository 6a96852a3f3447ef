/*
 * Presents a PersistentHashMap whose values are DatabaseHandle objects as a map of the handles'
 * values: get unwraps the handle, while size and key lookup go straight to the wrapped map. Keys
 * and entries are both served by EntryView in two modes, and values by MapValuesView. equals
 * checks identity and size first, then compares trie nodes directly when the other map is one of
 * four known trie-backed types, and otherwise defers to the superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package immutable.persistent

import chain.ChainEnd
import collections.AbstractPersistentMap
import immutable.trie.MapValuesView
import immutable.trie.MutableTrieMap
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap

class PersistentHashMapAdapter(val defaultKey: Any?, val defaultValue: Any?, val hashMap: PersistentHashMap<Any?, Any?>) : AbstractPersistentMap(), PersistentMap<Any?, Any?> {
    /**
     * Mode 0 gives the key view; entrySet uses the same view class with mode 1.
     */
    override fun keySet(): Set<*> = EntryView(this, 0)

    override fun entrySet(): Set<*> = EntryView(this, 1)

    override fun containsKey(key: Any?): Boolean = hashMap.containsKey(key)

    override fun size(): Int = hashMap.size

    override fun values(): Collection<*> = MapValuesView(this)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*,*>) return false
        else if (size() != other.size) return false

        return when (other) {
            is PersistentHashMapAdapter -> hashMap.node.equalsWith(other.hashMap.node, ValueEquality.adapterValues)
            is DefaultLoadingCache -> hashMap.node.equalsWith(other.trieMap.root, ValueEquality.cacheValues)
            is PersistentHashMap<*, *> -> hashMap.node.equalsWith(other.node, ValueEquality.hashMapValues)
            is MutableTrieMap -> hashMap.node.equalsWith(other.root, ValueEquality.trieMapValues)
            else -> super.equals(other)
        }
    }

    /**
     * A missing key gives null; a stored value that is not a DatabaseHandle makes the cast throw.
     */
    override fun get(key: Any?): Any? = (hashMap.get(key) as DatabaseHandle?)?.value

    override fun hashCode(): Int = super.hashCode()

    companion object {
        @JvmField
        val EMPTY = PersistentHashMapAdapter(ChainEnd.instance, ChainEnd.instance, PersistentHashMap.emptyOf())
    }
}
