/*
 * Renders and loads a template block shown when the user is not authorized to view a trip.
 * Navigation arguments are turned into a NotAuthorizedInput, either directly in fetchBlockData or,
 * during composition, in prefetch from the first TripsViewArgs in the block input provider.
 * prefetch starts loading under a key built from the component's type and trip type. It then
 * watches the query state and forwards start, completion and error to the template's loading-state
 * and error-boundary providers. compose renders the content under that same key and batching
 * strategy.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import blockstyle.templateBlockStyle
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.TemplateComponent
import com.ixrezo.trips.provider.LocalTripsTemplateBlockInputProvider
import com.ixrezo.trips.provider.LocalTripsTemplateErrorBoundaryProvider
import com.ixrezo.trips.provider.LocalTripsTemplateLoadingStateProvider
import com.ixrezo.trips.template.block.TripsTemplateBlock
import com.ixrezo.trips.template.block.TripsTemplateBlockType
import com.ixrezo.trips.template.block.TripsTemplateContainerScope
import com.ixrezo.trips.template.block.batching
import com.ixrezo.trips.template.block.required
import com.ixrezo.trips.template.block.tripType
import flowstate.collectState
import inputtypes.NotAuthorizedInput
import inputtypes.NotAuthorizedSource
import notauthorizedview.NotAuthorizedContent
import notauthorizedview.NotAuthorizedViewData
import notauthorizedview.fetchNotAuthorizedViewData
import notauthorizedview.observeNotAuthorizedViewQuery
import optionals.OptionalValue
import querystate.QueryState

object TripNotAuthorizedBlock : TripsTemplateBlock(TripsTemplateBlockType.TRIP_NOT_AUTHORIZED_BLOCK.type) {
    /**
     * Overview args send an optional invite id and ItemDetails args send an optional item id; both
     * always send the trip view id. Trips list args send only the TRIP_LIST source, and any other
     * args yield an input with no fields set.
     */
    private fun TripsViewArgs.toTripsNotAuthorizedInput(): NotAuthorizedInput {
        return when (this) {
            is TripsViewArgs.Overview -> {
                NotAuthorizedInput(
                    inviteId = OptionalValue.presentIfNotNull(inviteId),
                    tripViewId = OptionalValue.present(tripViewId),
                )
            }
            is TripsViewArgs.ItemDetails -> {
                NotAuthorizedInput(
                    itemId = OptionalValue.presentIfNotNull(itemId),
                    tripViewId = OptionalValue.present(tripViewId),
                )
            }
            is TripsViewArgs.Trips -> {
                NotAuthorizedInput(
                    notAuthorizedSource = OptionalValue.present(NotAuthorizedSource.TRIP_LIST),
                )
            }
            else -> NotAuthorizedInput()
        }
    }

    @Composable
    override fun compose(component: TemplateComponent, scope: TripsTemplateContainerScope<*>) {
        // This key is the same one prefetch loads and observes under, so the content and the
        // loader refer to the same view-model entry.
        NotAuthorizedContent(
            key = component.getViewModelKey(),
            batchingStrategy = component.config.batching,
            modifier = Modifier.templateBlockStyle().testTag("TripsNotAuthorized")
        )
    }

    /**
     * This path builds the input from the args it is passed, not from the composition-local input
     * provider used by prefetch.
     */
    override suspend fun fetchBlockData(component: TemplateComponent, args: TripsViewArgs) {
        fetchNotAuthorizedViewData(
            input = args.toTripsNotAuthorizedInput()
        )
    }

    @Composable
    override fun prefetch(component: TemplateComponent) {
        super.prefetch(component)
        val loadingState = LocalTripsTemplateLoadingStateProvider.current
        val onError = LocalTripsTemplateErrorBoundaryProvider.current.onError
        val refreshKey = loadingState.refreshKey

        // Only the first matching input is used. If none is a TripsViewArgs, requireNotNull throws
        // IllegalArgumentException with this message during composition.
        val args = requireNotNull(
            LocalTripsTemplateBlockInputProvider.current.inputs
                .firstOrNull { it is TripsViewArgs } as? TripsViewArgs
        ) { "No input of type ${TripsViewArgs::class} found." }
        // The input is keyed on args, so it is rebuilt only when the args change and stays the
        // same object across recompositions.
        val input = remember(args) { args.toTripsNotAuthorizedInput() }

        // The current refresh key value is passed on each composition, so a new refresh key gives
        // this load call different arguments.
        NotAuthorizedViewData(
            viewModelKey = component.getViewModelKey(),
            input = input,
            strategy = component.config.batching,
            refreshKey = refreshKey.value,
        )

        val queryState by observeNotAuthorizedViewQuery(
            viewModelKey = component.getViewModelKey(),
            strategy = component.config.batching,
        ).collectState()

        // INITIAL reports nothing. STARTED and COMPLETED notify the loading state under this
        // block's key. ERROR passes the config's required flag, the key and the component to the
        // error boundary, with two no-op lambdas.
        when (queryState) {
            QueryState.INITIAL -> {}
            QueryState.STARTED -> loadingState.onLoadingStart(component.getViewModelKey(), component)
            QueryState.COMPLETED -> loadingState.onLoadingComplete(component.getViewModelKey(), component)
            QueryState.ERROR -> onError(
                component.config.required,
                component.getViewModelKey(),
                component,
                {},
                {},
            )
        }
    }

    /**
     * The key joins type and trip type with an underscore, e.g. type "a" and trip type "b" give
     * "a_b".
     */
    internal fun TemplateComponent.getViewModelKey(): String = "${this.type}_${this.config.tripType}"
}
