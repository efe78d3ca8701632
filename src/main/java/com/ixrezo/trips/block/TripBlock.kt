/*
 * Shared contract for template blocks: an id, block state, a loading-state callback and a
 * composable renderer.
 */
package com.ixrezo.trips.block

import androidx.compose.runtime.Composable
import com.ixrezo.trips.template.TripTemplateLoadingState

interface TripBlock {
    val blockId: String
    val state: TripTemplateBlockState
    val onLoadingStateChanged: (String, TripTemplateLoadingState, Boolean) -> Unit
    @Composable
    fun compose()
}
