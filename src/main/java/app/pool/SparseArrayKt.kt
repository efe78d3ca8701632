/*
 * Walks a SparseArray's keys or values by index from 0 while below size(), rereading size on each
 * hasNext.
 */
package app.pool

import android.util.SparseArray

inline fun <T> SparseArray<T>.keyIterator() = object : IntIterator() {
    var index = 0

    override fun hasNext() = index < size()

    override fun nextInt() = keyAt(index++)
}

inline fun <T> SparseArray<T>.valueIterator() = object : Iterator<T> {
    var index = 0

    override fun hasNext() = index < size()

    override fun next() = valueAt(index++)
}
