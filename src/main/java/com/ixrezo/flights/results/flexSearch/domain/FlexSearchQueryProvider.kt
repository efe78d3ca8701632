/*
 * Abstraction exposing one Apollo query, whose type may be nullable, to consumers.
 */
package com.ixrezo.flights.results.flexSearch.domain

import com.apollographql.apollo3.api.Query

interface FlexSearchQueryProvider<T : Query<*>?> {
    val flexibleDiscoverySearchQuery: T
}
