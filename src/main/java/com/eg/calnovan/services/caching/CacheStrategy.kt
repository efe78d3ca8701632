package com.eg.calnovan.services.caching

/**
 * Where a query's response may be stored: nowhere, in memory only, or in memory and on disk.
 */
enum class CacheStrategy {
    NONE,
    IN_MEMORY,
    IN_MEMORY_AND_DISK,
}
