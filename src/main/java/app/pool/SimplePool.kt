/*
 * Holds released instances in a fixed array used as a stack. Acquire pops the latest one, or
 * returns null when empty. Release pushes it, or returns false when full so the caller drops it.
 * No locking is done here.
 */
package app.pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    init { require(maxPoolSize > 0) { "The max pool size must be > 0" } }
    private val items = arrayOfNulls<Any>(maxPoolSize)
    private var size = 0

    override fun acquire(): T? {
        if (size > 0) { val last = size - 1; @Suppress("UNCHECKED_CAST") val instance = items[last] as T; items[last] = null; size--; return instance }
        return null
    }
    override fun release(instance: T): Boolean {
        // The identity scan is linear in size, and a double release throws IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < items.size) { items[size] = instance; size++; return true }
        return false
    }
    private fun isInPool(instance: T): Boolean { for (i in 0..<size) if (items[i] === instance) return true; return false }
}
