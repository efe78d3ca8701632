/*
 * Keeps an in-memory cache in which each key owns one MutableStateFlow. load hands out that live
 * flow, so a later save to the same key updates existing collectors.
 */
package com.ixrezo.bookings.services.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

class EGCacheDataSource<K, V> : EGOfflineDataSource<K, V> {

    private val map = ConcurrentHashMap<CacheKey<K>, MutableStateFlow<V?>>()

    override suspend fun clearAll() {
        for (kv in map) {
            // Each flow is set to null before the map is cleared, so collectors of earlier loads
            // see the removal. Later loads get fresh flows.
            kv.value.value = null
        }
        map.clear()
    }

    override suspend fun delete(key: K) {
        val cacheKey = cacheKey(key)
        map[cacheKey]?.let { it.value = null }
        map.remove(cacheKey)
    }

    override fun load(key: K): Flow<V> {
        val cacheKey = cacheKey(key)
        return map.computeIfAbsent(cacheKey) { MutableStateFlow(null) } as Flow<V>
    }

    override suspend fun save(key: K, data: V) {
        val cacheKey = cacheKey(key)
        map.computeIfAbsent(cacheKey) { MutableStateFlow(null) }.value = data
    }

    private fun cacheKey(key: K): CacheKey<K> {
        return CacheKey(key)
    }

    /**
     * Wraps the key, so map lookups rely on the key's own equals and hashCode.
     */
    data class CacheKey<K>(val value: K)
}
