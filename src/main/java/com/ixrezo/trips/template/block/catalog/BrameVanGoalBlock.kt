/*
 * Renders and prefetches a trip-assist goal block whose goal type, BOOK or PLAN, comes from the
 * component's config. Both entry points need a BrameVan input from the block input provider and
 * build the same string key from it. That key selects the shared UI model and tags the rendered
 * row. Prefetch reports loading start, fetches with the key and watches the model's state to
 * report completion or error. Compose then renders the component against that model with the same
 * cache and fetch strategies.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import apitypes.TripAssistGoalType
import results.ResponseState
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.performNavigation
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.getBatching
import com.ixrezo.trips.template.block.getTripItemGroups
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.renvarix.egds.tokens.DesignTokens

import tripassistgoal.BrameVanGoalComponent
import tripassistgoal.fetchBrameVanGoalComponentView
import tripassistgoal.getBrameVanGoalQuery
import tripassistgoal.getBrameVanGoalSharedUIModel

import flowstate.collectState

import blockmodifier.withBlockDefaults

object BrameVanGoalBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_ASSIST_GOAL_BLOCK.type) {

    /**
     * Both strategies are shared by compose and prefetch, so the rendered query and the prefetch
     * request are issued with identical caching and fetching behaviour.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * The value is read from the first trip item group's "value" entry and upper-cased. For
     * example "plan" becomes PLAN and "Book" becomes BOOK. Anything else, including a null config
     * or group, which yields "", falls back to BOOK.
     */
    private fun getBrameVanGoalType(component: TemplateComponent): TripAssistGoalType {
        val group = component.config?.getTripItemGroups()?.get(0)
        return when (group?.getOrDefault("value", "").orEmpty().uppercase()) {
            "BOOK" -> TripAssistGoalType.BOOK
            "PLAN" -> TripAssistGoalType.PLAN
            else -> TripAssistGoalType.BOOK
        }
    }

    /**
     * The goal type is part of the key, so BOOK and PLAN instances of this block on the same trip
     * view resolve to separate models.
     */
    private fun viewModelKey(assist: TripsViewArgs.BrameVan, component: TemplateComponent): String {
        return "${blockId}_${assist.tripViewId}_${getBrameVanGoalType(component)}}"
    }

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        // Captured here because the navigation callback below runs outside composition and needs a
        // context.
        val context = LocalContext.current
        // This block requires a BrameVan input and throws if none is supplied.
        val assist = LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs.BrameVan>()
            .firstOrNull() ?: throw IllegalArgumentException("No input of type ${TripsViewArgs.BrameVan::class} found.")
        // The key is recomputed only when the input changes.
        val key = remember(assist) { viewModelKey(assist, component) }
        val viewModel = getBrameVanGoalSharedUIModel(key = key)
        // A missing trip id is sent as an empty string, as prefetch also does.
        val query = getBrameVanGoalQuery(tripId = assist.tripId ?: "", type = getBrameVanGoalType(component))
        // Spacing tokens go on the inner component, while the row itself carries only the test
        // tag.
        val componentModifier = Modifier.withBlockDefaults().padding(top = DesignTokens.blockTopSpacing(), bottom = DesignTokens.blockBottomSpacing())
        Row(
            modifier = Modifier.testTag(viewModelKey(assist, component)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BrameVanGoalComponent(
                modifier = componentModifier,
                brameVanViewModel = viewModel,
                query = query,
                cacheStrategy = cacheStrategy,
                fetchStrategy = fetchStrategy,
            ) { it.performNavigation(context, null) }
        }
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        val assist = LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs.BrameVan>()
            .firstOrNull() ?: throw IllegalArgumentException("No input of type ${TripsViewArgs.BrameVan::class} found.")
        val tripId = remember(assist) { assist.tripId }
        val key = remember(assist) { viewModelKey(assist, component) }
        // Start is reported under the same key used below for completion and error, so the loading
        // tracker can pair the two calls.
        LocalTripsTemplateLoadingStateProvider.current.onLoadingStart(key, component)
        val viewModel = getBrameVanGoalSharedUIModel(key = key)
        val errorHandler = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val onLoadingComplete = LocalTripsTemplateLoadingStateProvider.current.onLoadingComplete
        val refreshKey = LocalTripsTemplateLoadingStateProvider.current.refreshKey
        // Only success and error states report back. Any other state, such as an in-flight one,
        // leaves loading open.
        when (viewModel.state.collectState().value) {
            is ResponseState.SuccessResponse -> {
                onLoadingComplete(key, component)
            }
            is ResponseState.ErrorResponse -> {
                // Passes false as the first argument, where the banner block passes its config's
                // required flag.
                errorHandler(false, key, component, {}, {})
            }
            else -> {}
        }
        // The current refresh key value and the config's batching setting go along with the
        // request, keyed identically to the model observed above.
        fetchBrameVanGoalComponentView(
            tripId = tripId ?: "",
            brameVanGoalType = getBrameVanGoalType(component),
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            batch = component.config.getBatching(),
            key = key,
            refreshKey = refreshKey.value,
        )
    }
}
