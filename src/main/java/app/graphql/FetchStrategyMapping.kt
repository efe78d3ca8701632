package app.graphql

import cache.CachePolicy
import com.eg.calnovan.services.FetchStrategy

/**
 * Extension function to convert FetchStrategy to CachePolicy
 */
public fun FetchStrategy.toCachePolicy(): CachePolicy =
    when (this) {
        // One-to-one by name with no else branch, so a new FetchStrategy value must be mapped
        // here.
        FetchStrategy.CACHE_ONLY -> CachePolicy.CacheOnly
        FetchStrategy.NETWORK_ONLY -> CachePolicy.NetworkOnly
        FetchStrategy.CACHE_FIRST -> CachePolicy.CacheFirst
        FetchStrategy.NETWORK_FIRST -> CachePolicy.NetworkFirst
        FetchStrategy.CACHE_AND_NETWORK -> CachePolicy.CacheAndNetwork
    }
