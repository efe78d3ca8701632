package com.ixrezo.bookings.services.repo

import kotlinx.coroutines.flow.Flow

/**
 * Represents an offline cache.
 *
 * @param V The model retrieved from cache.
 */
interface EGOfflineDataSource<K, V> {
    /**
     * Returns a stream for the key, so later save and delete calls change what it emits.
     */
    fun load(key: K): Flow<V>
    suspend fun save(key: K, data: V)
    suspend fun clearAll()
    suspend fun delete(key: K)
}
