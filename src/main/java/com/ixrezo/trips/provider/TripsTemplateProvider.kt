package com.ixrezo.trips.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import app.content.ContextInput2
import app.graphql.Response2
import app.providers.SharedUIUtils
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.data.template.Template
import com.ixrezo.common.buildTripsPlatformURL
import com.ixrezo.common.getTripId
import com.ixrezo.platformfeatures.result.EGResult
import com.ixrezo.trips.common.navigation.withResolvedTripId

/**
 * A composable provider function to integrate template loading, state handling, and context management
 * into the composition tree. This function retrieves the expUserId, refreshKey, and input data from
 * the shared UI utils and context. It also loads a template from a URL built from the view args and
 * propagates it via a `CompositionLocal`. This ensures the template data and related properties are
 * accessible to descendant composables.
 */
@Composable
fun ProvideTripsTemplate(
    tripsTemplateProviderViewModel: TripsTemplateProviderViewModel = hiltViewModel(),
    content: @Composable () -> Unit
) {
    // Starts as Loading with no data until the view model first emits.
    val template = remember { mutableStateOf<Response2<Template>>(Response2.LoadingResponse(null)) }
    val contextInput = SharedUIUtils.contextInputProvider()

    val refreshKey by LocalTripsTemplateLoadingStateProvider.current.refreshKey
    // Throws when no input is a TripsViewArgs; if several are, the first one is used.
    val tripsViewArgs = LocalTripsTemplateBlockInputProvider.current.inputs.filterIsInstance<TripsViewArgs>().firstOrNull()
        ?: throw IllegalArgumentException("No input of type ${TripsViewArgs::class} found.")
    // Recomputed whenever refreshKey or tripsViewArgs changes.
    val viewArgs = remember(refreshKey, tripsViewArgs) { tripsViewArgs }

    // The effect restarts only when refreshKey changes, cancelling the previous collection; a
    // change to the view args alone does not trigger a reload. collect suspends for the effect's
    // lifetime, so nothing after it would run.
    LaunchedEffect(refreshKey) {
        val url = buildTripsPlatformURL(viewArgs, contextInput.getExpUserId())
        tripsTemplateProviderViewModel.loadTemplate(url)
        tripsTemplateProviderViewModel.template.collect { result ->
            template.value = result.toSharedUIEGResult()
        }
    }

    // Runs on every recomposition, so the trip id from the latest template is fed back as an
    // input.
    val viewArgsWithTripId = viewArgs.withResolvedTripId(template.value.getTripId(viewArgs))
    UpdateTripsTemplateInput(viewArgsWithTripId)
    CompositionLocalProvider(
        LocalTripsTemplateProvider provides TripsTemplateProvider(template.value),
        content = content
    )
}

private fun ContextInput2.getExpUserId(): String {
    // Falls back to an empty string when the context data or expUserId is absent.
    return data.getOrNull()?.expUserId?.getOrNull().orEmpty()
}

/**
 * Maps an `EGResult` instance to a shared Response2 model, specifically used for template-related data.
 * It supports Success, Loading, and Error states.
 */
private fun EGResult<Template>.toSharedUIEGResult(): Response2<Template> {
    return when (this) {
        is EGResult.Success -> Response2.SuccessResponse(data)
        is EGResult.Error -> Response2.ErrorResponse(null, throwable)
        is EGResult.Loading -> Response2.LoadingResponse(data)
    }
}

/**
 * Composition local holding the current `TripsTemplateProvider`.
 */
val LocalTripsTemplateProvider = compositionLocalOf<TripsTemplateProvider> { error("No trips template provider found!") }

/**
 * A composable function that provides access to the current template exposed by the `LocalTripsTemplateProvider`.
 * This function allows components to access the template from the composition local provider in a declarative way.
 */
@Composable
fun useTripsTemplate(): Response2<Template> {
    // Throws when no ProvideTripsTemplate is above the caller.
    return LocalTripsTemplateProvider.current.template
}
