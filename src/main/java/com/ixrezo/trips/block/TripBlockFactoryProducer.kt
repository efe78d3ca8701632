/*
 * Supplies the type-to-factory lookup, given the list scroll state that some factories need.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.lazy.LazyListState

interface TripBlockFactoryProducer {
    fun getBlockFactories(lazyListState: LazyListState): Map<TripBlockType, TripBlockFactory>
}
