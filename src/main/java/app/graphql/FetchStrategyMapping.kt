/*
 * Translates the app's FetchStrategy into Apollo's normalized-cache FetchPolicy, pairing each case
 * with the policy of matching name.
 */
package app.graphql

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.eg.calnovan.services.FetchStrategy

/**
 * Extension function to convert FetchStrategy to CachePolicy
 */
public fun FetchStrategy.toCachePolicy(): FetchPolicy =
    when (this) {
        // The when has no else branch, so a new FetchStrategy constant fails compilation until it
        // is mapped here.
        FetchStrategy.CACHE_ONLY -> FetchPolicy.CacheOnly
        FetchStrategy.NETWORK_ONLY -> FetchPolicy.NetworkOnly
        FetchStrategy.CACHE_FIRST -> FetchPolicy.CacheFirst
        FetchStrategy.NETWORK_FIRST -> FetchPolicy.NetworkFirst
        FetchStrategy.CACHE_AND_NETWORK -> FetchPolicy.CacheAndNetwork
    }
