/*
 * Renders an IxnoLorView inside a padded column for the trip held in the block state, with a query
 * built from the configured item groups. The view is told to use memory and disk caching and
 * cache-then-network fetching. Any error it reports is passed back through onLoadingStateChanged
 * as ERROR, together with the block's required flag.
 */
package com.ixrezo.trips.block

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import cache.CacheStrategy

import com.ixrezo.trips.template.TripTemplateLoadingState

import fetch.FetchStrategy

import query.ItemGroupByKey
import query.TripItemGroupByKeyQuery

import theme.Dimens

import ixnolor.IxnoLorView

/**
 * Each map in tripItemGroups is read only for its "type" and "value" entries, and blockId defaults
 * to the TRIP_ITEMS_VIEW type.
 */
internal class IxnoLorBlock(
    override val blockId: String = TripBlockType.TRIP_ITEMS_VIEW.type,
    override val state: TripTemplateBlockState,
    override val onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit,
    val tripItemGroups: Array<Map<String, String>>
): TripBlock {
    @Composable
    override fun compose() {
        Column(modifier = Modifier.padding(all = Dimens.blockPadding())) {
            // queryResourceId is an empty string unless the args are an Overview.
            IxnoLorView(
                queryResourceId = state.tripsViewArgs.getTripID(),
                queryModel = listOf(
                    TripItemGroupByKeyQuery(
                        itemGroupByKeyList = tripItemGroups.map { configEntry ->
                            ItemGroupByKey(
                                key = configEntry["type"] ?: "",
                                value = configEntry["value"] ?: ""
                            )
                        }
                    )
                ),
                cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                fetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
                onErrorBlock = { _ ->
                    onLoadingStateChanged(blockId, TripTemplateLoadingState.ERROR, state.required)
                }
            )
        }
    }

}
