/*
 * Walks a hash trie depth first, with one cursor per level in iterators; a node's buffer holds its
 * inline key/value slots first and its child nodes after them. moveToNextValue runs once from init
 * and again after each next. It keeps currentIndex on a level whose cursor still has entries,
 * descending through children with findLeafLevel and climbing back up when a level is used up.
 * hasMore turns false when level 0 runs out.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package immutable.trie

import kotlinx.collections.immutable.implementations.immutableMap.TrieNode

abstract class TrieBaseIterator(node: TrieNode<*, *>, val iterators: Array<TrieNodeCursor>) : Iterator<Any?> {
    var currentIndex = 0
    var hasMore = true

    init {
        iterators[0].apply {
            buffer = node.buffer
            // Entry slots come in key/value pairs, so a dataMap with 3 bits set gives size 6, and
            // buffer slots from 6 on are child nodes.
            size = node.dataMap.countOneBits() * 2
            index = 0
        }
        currentIndex = 0
        moveToNextValue()
    }

    fun moveToNextValue() {
        val current = iterators[currentIndex]
        if (current.index < current.size) {
            return
        }
        var i = currentIndex
        while (i >= 0) {
            var depth = findLeafLevel(i)
            val cursor = iterators[i]
            if (depth == -1 && cursor.index < cursor.buffer.size) {
                cursor.index = cursor.index + 1
                depth = findLeafLevel(i)
            }
            if (depth != -1) {
                currentIndex = depth
                return
            }
            // The parent's slot pointed at the child just used up, so stepping past it lets the
            // next pass try the following child.
            if (i > 0) {
                val parent = iterators[i - 1]
                parent.index = parent.index + 1
            }
            iterators[i].apply {
                buffer = TrieNode.EMPTY.buffer
                size = 0
                index = 0
            }
            i--
        }
        hasMore = false
    }

    fun findLeafLevel(level: Int): Int {
        var its = iterators
        if (its[level].index < its[level].size) {
            return level
        }
        its = iterators
        if (its[level].index < its[level].buffer.size) {
            val child = its[level].buffer[its[level].index] as TrieNode<*, *>
            val next = iterators[level + 1]
            if (level == 6) {
                // at the last level the whole buffer holds entries
                next.apply {
                    buffer = child.buffer
                    size = buffer.size
                    index = 0
                }
            } else {
                next.apply {
                    buffer = child.buffer
                    size = child.dataMap.countOneBits() * 2
                    index = 0
                }
            }
            // Recursing lets a child with nothing to yield return -1, so the caller advances past
            // it.
            return findLeafLevel(level + 1)
        }
        return -1
    }

    override final fun hasNext(): Boolean = hasMore

    override operator fun next(): Any? {
        if (!hasMore) throw NoSuchElementException()
        val value = iterators[currentIndex].next()
        moveToNextValue()
        return value
    }
}
