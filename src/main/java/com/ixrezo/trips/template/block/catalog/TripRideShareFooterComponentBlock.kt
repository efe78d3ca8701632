/*
 * Shows a ride share footer inside a trip template and fetches its data ahead of time. prefetch
 * loads the footer data and reports loading and failure to the template's loading and error
 * providers. compose reads the resulting state from a shared UI model. Both build the same view
 * model key from the component, so the data that prefetch loads is the data that compose shows.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.provider.LocalTripsLocationProvider
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.getBatching
import com.ixrezo.trips.template.block.getRequired
import com.ixrezo.trips.template.block.getScreen
import app.content.DipCardModel
import graphql.LocationInput
import optionals.AttachRecInputMapper
import ridesharefooter.RideShareFooter
import ridesharefooter.fetchRideShareFooterComponent
import ridesharefooter.getRideShareFooterSharedUIModel

internal object TripRideShareFooterComponentBlock : TripsTemplateBlock(
    type = TripsTemplateBlockType.TRIP_ITEM_RIDE_SHARE_FOOTER_BLOCK.type,
) {
    /**
     * Joins blockId and the screen from the component config; for example, blockId "x" and screen
     * "s" give "x_s", so compose and prefetch for one component on one screen reach the same
     * model.
     */
    private fun viewModelKey(component: TemplateComponent): String {
        return "${blockId}_${component.config.getScreen()}"
    }

    /**
     * Both strategies are used only by the fetch in prefetch.
     */
    private val cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK
    private val fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK

    @Composable
    override fun compose(
        component: TemplateComponent,
        scope: TripsTemplateContainerScope<*>
    ) {
        // Keyed on component, so the key is rebuilt only when the component changes.
        val viewModelKey = remember(component) { viewModelKey(component) }

        // Collection follows the lifecycle, so updates stop while the screen is below the started
        // state.
        val state = getRideShareFooterSharedUIModel(
            viewModelKey = viewModelKey,
            batching = component.config.getBatching()
        ).state.collectAsStateWithLifecycle()

        RideShareFooter(
            rideShareFooterModel = state
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        super.prefetch(component)
        // Takes the first RideShare input if there are several; if there is none, requireNotNull
        // throws IllegalArgumentException with this message.
        val input = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs.RideShare } as? TripsViewArgs.RideShare
        ) { "No input of type ${TripsViewArgs.RideShare::class} found." }
        val viewModelKey = remember(component) { viewModelKey(component) }
        val loadingState = LocalTripsTemplateLoadingStateProvider.current
        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val onLoadingComplete = loadingState.onLoadingComplete
        // Read through delegation, so a new refreshKey recomposes and passes the new key to the
        // fetch.
        val refreshKey by loadingState.refreshKey
        val location = LocalTripsLocationProvider.current.locationProvider.lastLocation.collectAsStateWithLifecycle().value
        // A null last location gives a null locationInput, and the fetch still runs without a
        // location.
        val locationInput: LocationInput? = location?.let {
            LocationInput(dipCardModel = AttachRecInputMapper.present(DipCardModel(it.latitude, it.longitude)))
        }
        fetchRideShareFooterComponent(
            itemId = input.itemId,
            tripViewId = input.tripViewId,
            locationInput = locationInput,
            refreshKey = refreshKey,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            viewModelKey = viewModelKey,
            onLoadingStart = { loadingState.onLoadingStart(viewModelKey, component) },
            onLoadingComplete = { onLoadingComplete(viewModelKey, component) },
            onLoadingFailure = {
                onError(
                    component.config.getRequired(),
                    viewModelKey,
                    component,
                    {},
                    {},
                )
            }
        )
    }
}
