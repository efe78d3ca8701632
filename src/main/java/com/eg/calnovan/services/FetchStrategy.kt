package com.eg.calnovan.services

/**
 * Where a query takes its data from: the normalized cache, the network, or both and in which order.
 * Mapped one-to-one onto Apollo's cache policies by app.graphql.toCachePolicy.
 */
enum class FetchStrategy {
    CACHE_ONLY,
    NETWORK_ONLY,
    CACHE_FIRST,
    NETWORK_FIRST,
    CACHE_AND_NETWORK,
}
