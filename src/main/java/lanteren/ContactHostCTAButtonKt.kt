/*
 * Renders a contact-host call-to-action section from the response of a ContactHostQuery and hands
 * that response to DipCardLocalProvider inside a SectionCard. The query is remembered on its
 * inputs and run by a batching state view model from a LaunchedEffect. The controller's state is
 * collected with lifecycle awareness. With choreography enabled, each response is pushed into a
 * registered map source and BannerRenderer wraps the card; otherwise the card renders the response
 * directly. An ErrorResponse also renders defaultErrorContent, except in the composition that
 * creates the query.
 */
package lanteren

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import choreographylocals.LocalComponentRegistry
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.BaggageQuery
import content.ButtonType
import content.ContactHost
import content.ContactLocation
import graphql.Response.ErrorResponse
import graphql.Response.LoadingResponse
import app.providers.SharedUIUtils
import queries.ContactHostQuery
import registry.MapSourceFactory
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * The stateViewModelId default comes from rememberSaveable, so the controller id stays the same
 * across recompositions and saved-state restoration unless a caller passes one.
 */
@Composable
fun ContactHostCTAButton(
    baggageQuery: BaggageQuery = SharedUIUtils.defaultBaggageQuery(),
    inquiryFormInput: ContactHost,
    propertyId: String,
    enabled: Boolean,
    buttonType: ButtonType,
    location: ContactLocation,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    defaultErrorContent: @Composable (Throwable) -> Unit = { error ->
        DefaultErrorContent(error = error, marketingMode = false)
    },
    componentName: String = "ContactHostCTAButton",
    stateViewModelId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    inquiryDataProvider: InquiryDataProvider,
    action: (ListingItem) -> Unit,
    cybeTraComponent: @Composable () -> Unit,
    errorOccurred: MutableState<Boolean>?,
    contactHostViewModel: DipCardBodyViewModel
) {
    val dispatcherProvider = CoroutineScopeProvider.provide()

    // Set when the query is (re)created in this composition
    var queryCreated = false
    // The block runs only on first composition or when any of the six keys differs, for example a
    // new propertyId. In every other recomposition the remembered instance is returned and
    // queryCreated stays false.
    val query = remember(baggageQuery, inquiryFormInput, propertyId, enabled, buttonType, location) {
        queryCreated = true
        ContactHostQuery(baggageQuery, inquiryFormInput, propertyId, enabled, buttonType, location)
    }

    val controller = SharedUIUtils.sharedUIBatchingStateViewModel(
        initialState = queryOptions,
        useContextInQueryRegistry = false,
        isBatchQuery = useBatching,
        queryStateViewModelId = stateViewModelId
    )

    // Keyed on the query instance, so execution is cancelled and relaunched only when a new query
    // is remembered. Recompositions with equal keys do not fetch again.
    LaunchedEffect(query) {
        controller.execute(query, cacheStrategy, fetchStrategy, false, dispatcherProvider)
    }

    // A freshly created query starts from a loading state
    val responseState = if (queryCreated) {
        // LoadingResponse(null) is the value returned until the flow emits, while the other branch
        // starts from the controller's current state value.
        controller.state.collectAsStateWithLifecycle(LoadingResponse(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    // Reading the value here makes this composable recompose whenever the collected state changes.
    val responseFlow = responseState.value

    // Render based on choreography
    if (choreographyConfig.enableChoreography) {
        // The map source is created once from the first response and kept across recompositions,
        // so later responses reach it only through update.
        val mapSource = remember { MapSourceFactory.create(initialResponse = responseFlow) }
        mapSource.update(responseFlow)
        val registry = LocalComponentRegistry.current
        // Registers under the name ContactHostCTAButton and registers again only when registryKey
        // changes. The returned key is what BannerRenderer uses to find this map source.
        val mapSourceKey = remember(choreographyConfig.registryKey) {
            registry.register(mapSource, "ContactHostCTAButton")
        }

        // The card inside receives the renderer's result rather than responseFlow, unlike the
        // disabled branch, which passes the raw response.
        BannerRenderer.render(
            mapSource = mapSource,
            mapSourceKey = mapSourceKey,
            config = choreographyConfig,
            wrappedContent = { result ->
                SectionCard(
                    modifier = modifier,
                    isEnabled = true,
                    eventHubPayload = componentName,
                    pagePosition = responseState,
                    content = { modifier, _ ->
                        DipCardLocalProvider(
                            modifier,
                            result,
                            inquiryDataProvider,
                            action,
                            cybeTraComponent,
                            errorOccurred,
                            contactHostViewModel,
                        )
                    }
                )
            },
        )
    } else {
        // Original content when choreography is disabled
        SectionCard(
            modifier = modifier,
            isEnabled = true,
            eventHubPayload = componentName,
            pagePosition = responseState,
            content = { modifier, _ ->
                DipCardLocalProvider(
                    modifier,
                    responseFlow,
                    inquiryDataProvider,
                    action,
                    cybeTraComponent,
                    errorOccurred,
                    contactHostViewModel,
                )
            }
        )
    }

    //  Render error if present, unless the query was just created
    if (!queryCreated && responseFlow is ErrorResponse) {
        // The effect that executes a new query runs after composition, so in the creating
        // composition any error still comes from earlier state. Otherwise the error renders in
        // addition to the card above.
        val error = (responseFlow as ErrorResponse).throwable
        defaultErrorContent(error)
    }
}
