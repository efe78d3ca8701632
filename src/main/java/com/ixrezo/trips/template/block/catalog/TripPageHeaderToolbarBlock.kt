/*
 * Renders the trip page's header toolbar as a template block and loads its data through a view
 * model obtained with a key built from the block id and trip id. compose picks a toolbar mode from
 * the config and window width, then places the toolbar either beside the child blocks or in one
 * column with them. Toolbar reads the view model state and switches to ElevatedWithText once the
 * scroll state passes its threshold. prefetch starts the query and reports loading, success or
 * error to the template providers, while fetchBlockData fetches header data from a suspend
 * context.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.zIndex

import app.graphql.queryresult.Response
import app.providers.FlightsQueries
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.common.navigation.tripId
import com.ixrezo.trips.common.navigation.tripItemId
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.provider.LocalTripsTemplateScrollStateProvider
import com.ixrezo.trips.template.TripsScreen
import com.ixrezo.trips.template.screen
import com.ixrezo.trips.template.toGraphTripsScreen
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.TripsTemplateBlockContent
import com.ixrezo.trips.template.block.batching
import com.ixrezo.trips.template.block.required
import com.ixrezo.trips.template.block.toolbarMode
import fetching.FetchCallback
import graphqlinput.OptionalInput
import graphqltypes.ContextInput
import lifecyclestate.collectAsLifecycleState
import toolbar.ToolbarMode
import trips.header.fetchTripsHeaderData
import trips.header.tripsHeaderToolbar
import tripqueries.TripPageToolbarQuery
import tripsnavigation.LocalActionHandler
import windowsize.WindowWidthClass
import windowsize.windowSize

internal object TripPageHeaderToolbarBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIPS_PAGE_HEADER_TOOLBAR_BLOCK.type) {

    /**
     * Used by both fetchQuery calls, the refresh in Toolbar and the one in prefetch's
     * LaunchedEffect.
     */
    private val cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    /**
     * The toolbar is emitted before the Column and not inside it, so it is laid out as a sibling
     * of the child blocks.
     */
    @Composable
    private fun FloatingToolbar(
        component: TemplateComponent
    ) {
        Toolbar(ToolbarMode.Floating, component)
        Column(modifier = Modifier.testTag(getBlockId() + "_FloatingToolbar")) {
            TripsTemplateBlockContent(component.children ?: emptyList())
        }
    }

    /**
     * The toolbar and the child blocks share one Column, so the toolbar sits above the children.
     */
    @Composable
    private fun PinnedToolbar(
        component: TemplateComponent,
        mode: ToolbarMode
    ) {
        Column(modifier = Modifier.testTag(getBlockId() + "_PinnedToolbar")) {
            Toolbar(mode, component)
            TripsTemplateBlockContent(component.children ?: emptyList())
        }
    }

    @Composable
    private fun Toolbar(
        mode: ToolbarMode,
        component: TemplateComponent
    ) {
        val navigator = LocalActionHandler.current

        // Throws if the block inputs hold no TripsViewArgs, so this block can only compose where
        // the template provides those arguments.
        val args = LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${TripsViewArgs::class} found.")

        // Computed as in prefetch, so both request the view model with the same key.
        val viewModelKey = getViewModelKey(args)

        val viewModel = FlightsQueries.sharedUIBatchingStateViewModel(
            batching = component.config.batching,
            viewModelKey = viewModelKey,
        )

        val tripsResponse = viewModel.state.collectAsState()

        // May replace the mode passed in with ElevatedWithText, based on the current scroll state.
        val toolbarMode = getToolbarMode(mode)

        // Remembered, so a refresh request set by a callback survives the recomposition it
        // triggers.
        var forceRefresh by remember { mutableStateOf(false) }

        // Both overloads only set the flag, and the FetchStrategy argument is ignored. The refresh
        // then uses this block's own fetchStrategy.
        val refreshDataAction = object : FetchCallback {
            override operator fun invoke() {
                forceRefresh = true
            }

            override operator fun invoke(fetchStrategy: FetchStrategy) {
                forceRefresh = true
            }
        }

        // zIndex 1f draws the row above siblings with a lower z-index. The test tag carries the
        // resolved mode, for example a "_Floating" suffix.
        Row(
            modifier = Modifier
                .zIndex(1f)
                .testTag(getBlockId() + "_$toolbarMode")
        ) {
            tripsHeaderToolbar(
                toolbarMode = toolbarMode,
                tripsHeaderData = tripsResponse,
                navigate = navigator::navigate,
                refreshData = refreshDataAction
            )
        }

        // The fetch below is registered only in a composition where a refresh has been requested.
        if (forceRefresh) {
            // The query is remembered per argument set, so it follows the current tripId and
            // screen.
            val query = getTripPageToolbarQuery(
                tripId = args.tripId,
                itemId = null,
                screen = args.screen,
            )

            // SideEffect runs after this composition is applied, so the fetch is not started from
            // inside composition itself. The final true argument is passed to both fetch sites.
            SideEffect {
                viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
            }

            // Clearing the flag lets the next callback set it again and trigger another fetch.
            forceRefresh = false
        }
    }

    @Composable
    private fun getToolbarMode(toolbarMode: ToolbarMode): ToolbarMode {
        val state = LocalTripsTemplateScrollStateProvider.current
        // Example: with mode Normal and a list that can scroll backward, the second check is true
        // and ElevatedWithText is returned. With mode Floating, only the elevation threshold
        // counts.
        return if (
            isFloatingThresholdMet(toolbarMode, state.isElevationThresholdMet.value) ||
            isPinnedThresholdMet(toolbarMode, state.scrollState.canScrollBackward)
        ) {
            ToolbarMode.ElevatedWithText
        } else {
            toolbarMode
        }
    }

    /**
     * remember is keyed on the arguments, so a new query is built when they change.
     */
    @Composable
    private fun getTripPageToolbarQuery(
        contextInput: ContextInput = FlightsQueries.defaultContextInput(),
        tripId: String?,
        itemId: String?,
        screen: TripsScreen,
    ) = remember(contextInput, tripId, itemId, screen) {
        TripPageToolbarQuery(
            contextInput,
            OptionalInput.of(tripId),
            OptionalInput.of(itemId),
            screen.toGraphTripsScreen(),
        )
    }

    /**
     * Example: tripId "42" gives blockId + "__42". A null tripId makes the let return null, and
     * string concatenation then appends the text "null".
     */
    private fun getViewModelKey(args: TripsViewArgs): String {
        return TripPageHeaderToolbarBlock.getBlockId() + "_" +
            (args.tripId?.let { "_$it" })
    }

    /**
     * Floating is kept only when mediumBreakpoint is true. Otherwise it becomes Normal, and every
     * other mode passes through unchanged.
     */
    private fun getInitialToolbarMod(
        toolbarMode: ToolbarMode,
        mediumBreakpoint: Boolean,
    ): ToolbarMode {
        return if (toolbarMode == ToolbarMode.Floating && !mediumBreakpoint) {
            ToolbarMode.Normal
        } else {
            toolbarMode
        }
    }

    private fun isFloatingThresholdMet(mode: ToolbarMode, elevationThresholdMet: Boolean): Boolean {
        return mode == ToolbarMode.Floating && elevationThresholdMet
    }

    private fun isPinnedThresholdMet(mode: ToolbarMode, canScrollBackward: Boolean): Boolean {
        return mode != ToolbarMode.Floating && canScrollBackward
    }

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        // True when the window width class's ordinal is at or below MEDIUM's.
        val mediumBreakpoint = windowSize().ordinal <= WindowWidthClass.MEDIUM.ordinal
        // Only this adjusted mode decides between the floating and the pinned layout.
        val toolbarMode = getInitialToolbarMod(component.config.toolbarMode, mediumBreakpoint)
        if (toolbarMode == ToolbarMode.Floating) {
            FloatingToolbar(component)
        } else {
            PinnedToolbar(component, toolbarMode)
        }
    }

    /**
     * Passes args.tripItemId, whereas the queries built in Toolbar and prefetch always pass a null
     * itemId.
     */
    override suspend fun fetchBlockData(
        component: TemplateComponent,
        args: TripsViewArgs,
    ) {
        fetchTripsHeaderData(
            tripId = args.tripId,
            itemId = args.tripItemId,
            screen = args.screen.toGraphTripsScreen(),
            batching = component.config.batching
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        super.prefetch(component)
        // Throws the same way as Toolbar when no TripsViewArgs input is present.
        val args = LocalTripsTemplateBlockInputProvider.current.inputs
            .filterIsInstance<TripsViewArgs>().firstOrNull()
            ?: throw IllegalArgumentException("No input of type ${TripsViewArgs::class} found.")

        // Remembered on its arguments, so the LaunchedEffect below reuses the same query object
        // across recompositions.
        val query = getTripPageToolbarQuery(
            tripId = args.tripId,
            itemId = null,
            screen = args.screen
        )

        val viewModelKey = getViewModelKey(args)

        val viewModel = FlightsQueries.sharedUIBatchingStateViewModel(
            batching = component.config.batching,
            viewModelKey = viewModelKey,
        )

        val loadingStateProvider = LocalTripsTemplateLoadingStateProvider.current
        // Called on every composition of prefetch, before the current response is checked.
        loadingStateProvider.onLoadingStart(getViewModelKey(args), component)
        val errorBoundaryProvider = LocalTripsTemplateErrorBoundaryProvider.current

        val refreshKey = loadingStateProvider.refreshKey
        // Read lifecycle-aware, so a new state value recomposes prefetch and is mapped to a
        // provider call below.
        val value = viewModel.state.collectAsLifecycleState().value

        when (value) {
            is Response.ErrorResponse -> {
                // Reports the error together with the block's required flag and the view model
                // key. Both callbacks are empty lambdas.
                errorBoundaryProvider.onError(
                    component.config.required,
                    getViewModelKey(args),
                    component,
                    {},
                    {}
                )
            }

            is Response.SuccessResponse -> {
                // Success marks this key's loading as complete. Any other state, such as one still
                // loading, reports nothing.
                loadingStateProvider.onLoadingComplete(getViewModelKey(args), component)
            }
            else -> {}
        }

        // Keyed on refreshKey and the view model key, so the query runs on first composition,
        // each time the loading provider changes the key, and when the view model changes.
        LaunchedEffect(refreshKey.value, viewModelKey) {
            viewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
        }
    }
}
