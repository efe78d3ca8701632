/*
 * Renders an image gallery section that loads its data through a query controller and shows the
 * result inside a section card. The query object is built from the three input contexts, and a
 * launched effect fetches it whenever that object changes. The controller's state is collected
 * into a response, which is passed to the content composable either directly or through the
 * choreography banner renderer when choreography is enabled. A retry callback re-runs the same
 * query with the retry flag set, and error content is shown only for errors from an earlier query.
 */
package app.ixvelor.gallery

import actions.ListingsHeaderArgs
import actions.QueryConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.content.ProductShoppingCriteriaInput
import app.content.IxveLorContextInput
import app.graphql.Response2
import app.providers.FlightsQueries
import app.ixvelor.query.IxveLorImageGalleryQuery
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import collectors.StateCollector
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import layouts.AncillaryRequest
import locals.DipCardLocalProvider
import optionals.AttachRecInputMapper
import registry.MapSourceFactory
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * The uniqueId default is produced inside rememberSaveable, so the same id is kept across
 * recompositions and restored state instead of a new one being generated each time.
 */
@Composable
fun GalleryContainer(
    contextInput: ContextInput2 = FlightsQueries.rememberContextInput(),
    ixveLorContext: IxveLorContextInput,
    shoppingCriteriaInput: AttachRecInputMapper<ProductShoppingCriteriaInput> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useCache: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = {},
    sectionTitle: String = "IxveLorImageGalleryContainer",
    uniqueId: String = rememberSaveable { randomUniqueId() },
    isExpanded: Boolean,
    layout: AncillaryRequest,
    onClickAction: (QueryConfig) -> Unit,
    onImpressionAction: (ListingsHeaderArgs) -> Unit,
    pageName: String,
) {
    val coroutineScope = CoroutineScopeProvider.rememberScope()

    // Set when the query is created in this composition; the state then starts from a fresh loading value.
    var isNewQuery = false
    // The query is rebuilt only when one of the three keys changes, and only that rebuild sets
    // isNewQuery to true for the current composition.
    val ixveLorQuery = remember(contextInput, ixveLorContext, shoppingCriteriaInput) {
        isNewQuery = true
        IxveLorImageGalleryQuery(contextInput, ixveLorContext, shoppingCriteriaInput)
    }
    val queryController = FlightsQueries.rememberQueryController(
        queryOptions,
        false,
        useCache,
        uniqueId,
    )

    // Keyed on the query instance, so the initial non-retry fetch runs once per new query and
    // restarts when the inputs produce a new query.
    LaunchedEffect(ixveLorQuery) {
        queryController.fetchQueryWithMetadata(
            query = ixveLorQuery,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isRetry = false,
            coroutineScope = coroutineScope,
        )
    }

    // Both overloads fetch the same query with isRetry true; the one with a strategy argument
    // replaces the default fetchStrategy, for example to retry with a different strategy after a
    // failure.
    val retryLambda: FetchCallback = remember(queryController, ixveLorQuery, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(strategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    query = ixveLorQuery,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = strategy,
                    isRetry = true,
                    coroutineScope = coroutineScope,
                )
            }

            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    query = ixveLorQuery,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isRetry = true,
                    coroutineScope = coroutineScope,
                )
            }
        }
    }

    // In the composition that created the query, collection starts from Loading(null), so the
    // previous query's stored state is not shown for the new inputs.
    val responseState = if (isNewQuery) {
        StateCollector.collectWithInitial(queryController.state, Response2.Loading(null))
    } else {
        StateCollector.collect(queryController.state)
    }
    val response = responseState.value

    if (choreographyConfig.enableChoreography) {
        // Created once from the first response, with no keys; the update call below pushes each
        // later response into this same source.
        val bannerRendererMapSource = remember {
            MapSourceFactory.create(responseState.value)
        }
        bannerRendererMapSource.update(responseState.value)
        val componentRegistry = DipCardLocalProvider.localRegistry().current
        // Registration is redone only when refreshKey changes, even though the registry and source
        // are read on every recomposition.
        val componentRegistration = remember(choreographyConfig.refreshKey) {
            componentRegistry.register(bannerRendererMapSource, "IxveLorImageGalleryContainer")
        }

        BannerRenderer.Render(
            dataSource = bannerRendererMapSource,
            registration = componentRegistration,
            choreographyConfig = choreographyConfig,
        ) { choreographyWrappedResponse: Response2 ->
            SectionCard(
                cacheFingerprint = true,
                title = sectionTitle,
                sizeKey = responseState,
            ) { _, _ ->
                QueryDefaults.Content(
                    state = choreographyWrappedResponse,
                    onRetry = retryLambda,
                    isExpanded = isExpanded,
                    layout = layout,
                    onClickAction = onClickAction,
                    onImpressionAction = onImpressionAction,
                    pageName = pageName,
                )
            }
        }
    } else {
        SectionCard(
            cacheFingerprint = true,
            title = sectionTitle,
            sizeKey = responseState,
        ) { _, _ ->
            QueryDefaults.Content(
                state = response,
                onRetry = retryLambda,
                isExpanded = isExpanded,
                layout = layout,
                onClickAction = onClickAction,
                onImpressionAction = onImpressionAction,
                pageName = pageName,
            )
        }
    }

    // Skipped on the first composition of a new query, since that state starts as Loading and any
    // error belongs to the earlier query.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        errorContent(response.throwable)
    }
}

private fun randomUniqueId(): String = UUID.randomUUID().toString()
