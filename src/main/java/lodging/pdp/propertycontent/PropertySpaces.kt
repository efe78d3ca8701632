/*
 * Loads the PropertySpaces section through a shared batching query controller and shows it in a
 * section card. A PageNavigator built from the baggage query, content type and property id is the
 * key for a LaunchedEffect that asks the controller to fetch. The controller's state is then
 * collected into a Compose State. With choreography enabled, that result feeds a registered map
 * source and BannerRenderer2 wraps the card; otherwise the card renders directly, and both paths
 * draw through DefaultResultContent.
 */
package lodging.pdp.propertycontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.graphql.DataResult
import app.providers.SharedUIUtils
import choreography.banner2.BannerRenderer2
import choreography.ChoreographyConfig
import choreography.registry.DipCardLocalProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.MapSourceFactory
import graphql.priceinsight.PageNavigator
import notificationmodel.BaggageQuery
import notificationmodel.PropertyContentType
import calnovan.viewmodel.QueryController
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import statecollection.StateCollector
import statecollection.StateFlowCollector
import java.util.UUID
import cachepolicy.QueryOptions

/**
 * Composable entry point that loads and renders the PropertySpaces section.
 */
@Composable
fun PropertySpaces(
    baggageQuery: BaggageQuery = SharedUIUtils.rememberBaggageQuery(),
    propertyContentType: PropertyContentType,
    propertyId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = { AncillaryCardContent.DefaultErrorContent(it) },
    sectionTitle: String = "PropertySpaces",
    queryKey: String = rememberSaveable { generateUuid() },
    modifier: Modifier
) {
    // Passed as the coroutine scope for the fetch started in the effect below.
    val sessionScopes = CoroutineScopeProvider.current()

    // Set when the navigator is created in this composition; the result is then collected from a loading state.
    var navigatorCreated = false
    // Rebuilt only when one of the three keys changes, and a new instance restarts the
    // LaunchedEffect keyed on it.
    val pageNavigator = remember(baggageQuery, propertyContentType, propertyId) {
        navigatorCreated = true
        PageNavigator(baggageQuery, propertyContentType, propertyId)
    }

    // The default queryKey is a UUID kept by rememberSaveable, so the same key is passed across
    // recompositions and saved-state restores.
    val queryController: QueryController<*> = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        false,
        enableBatching = batchingEnabled,
        queryKey = queryKey
    )

    // Runs once per navigator instance; when the navigator changes, the running fetch is cancelled
    // and a new one starts.
    LaunchedEffect(pageNavigator) {
        queryController.fetchQueryWithMetadata(
            pageNavigator = pageNavigator,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            false,
            scope = sessionScopes,
        )
    }

    // navigatorCreated is true only in the composition where the remember block ran, so that pass
    // starts from LoadingResult(null); later passes collect the controller state as is.
    val result = if (navigatorCreated) {
        StateCollector(
            queryController.getState(),
            default = DataResult.LoadingResult(null)
        )
    } else {
        StateFlowCollector(queryController.getState())
    }
    val currentResult = result.value

    if (choreography.enableChoreography) {
        // The source is created once with the first result, and setSource refreshes it with the
        // latest result on every recomposition.
        val mapSource = remember { MapSourceFactory(result.value) }.apply { setSource(result.value) }
        val registry = DipCardLocalProvider.current
        // The registry comes from the composition local; a new registration is made only when
        // registrationKey changes.
        val registration = remember(choreography.registrationKey) {
            registry.register(mapSource, "PropertySpaces")
        }

        // The banner's result is what the inner card renders, while the collected state is still
        // handed to the card.
        BannerRenderer2(
            mapSourceState = mapSource,
            registration = registration,
            config = choreography,
        ) { bannerResult ->
            PropertySpacesSurface(
                modifier = modifier,
                propertyId = sectionTitle,
                state = result,
                result = bannerResult
            )
        }
    } else {
        // currentResult is read before this block, so the fallback content shows the value from
        // this composition.
        SectionCard(
            modifier = modifier,
            true,
            sectionTitle = sectionTitle,
            state = result,
            content = { contentModifier, resultState ->
                PropertySpacesFallback(
                    result = currentResult,
                    modifier = contentModifier,
                    resultState = resultState
                )
            }
        )
    }

    // Drawn in addition to the card, and only on passes after the navigator was created, when the
    // result is an ErrorResult.
    if (!navigatorCreated && currentResult is DataResult.ErrorResult<*>) {
        errorContent(currentResult.throwable)
    }
}

/**
 * Gives a new random value on each call, so the default key differs per saved instance.
 */
private fun generateUuid(): String = UUID.randomUUID().toString()

@Composable
private fun PropertySpacesSurface(
    modifier: Modifier,
    propertyId: String,
    state: State<DataResult<*>>,
    result: DataResult<*>
) {
    // The value passed as propertyId is used as the card title.
    SectionCard(
        modifier = modifier,
        true,
        sectionTitle = propertyId,
        state = state,
        content = { contentModifier, resultState ->
            PropertySpacesResult(
                result = result,
                modifier = contentModifier,
                resultState = resultState
            )
        }
    )
}

@Composable
private fun PropertySpacesResult(
    result: DataResult<*>,
    modifier: Modifier,
    resultState: Any?
) {
    // Renders the banner's result through the shared default content.
    DefaultResultContent(
        modifier = modifier,
        result = result
    )
}

@Composable
private fun PropertySpacesFallback(
    result: DataResult<*>,
    modifier: Modifier,
    resultState: Any?
) {
    // Renders the directly collected result through the same shared default content.
    DefaultResultContent(
        modifier = modifier,
        result = result
    )
}
