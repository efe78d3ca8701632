package engagement.dip.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import flowstate.collectState
import flowstate.collectStateWithInitial

import registry.mapSourceWithObservers

import app.providers.rememberContextInput
import app.providers.sharedUIViewModel

import java.util.UUID

import app.graphql.Response2

import cachepolicy.QueryOptions

import app.content.ContextInput2
import app.content.DipCardData
import app.content.DipCardModel

import choreography.BannerRenderer
import choreography.ChoreographyConfig

import scopes.CoroutineScopeProvider

import locals.LocalComponentRegistry

import optionals.AttachRecInputMapper

import vo.DipCardLoader

import sharedui.SectionCard

/**
 * A stateful composable that manages the lifecycle of a DIP card query.
 *
 * Creates a [DipCardLoader], fires the query, and collects the result as
 * compose-friendly state.
 *
 * @param cacheStrategy Caching behaviour. Default: [CacheStrategy.NONE].
 * @param fetchStrategy Network strategy. Default: [FetchStrategy.NETWORK_ONLY].
 * @param queryOptions  Request options. Defaults to [QueryOptions.BatchingDefault].
 * @param configuration Decides whether the card is rendered through [BannerRenderer].
 * @param onError     Called with the throwable of an error response. Default: no-op.
 * @param panelTag    Tag passed to the card section. Default: "DipCardStateHolder".
 * @param scopeId     ID passed to the query controller.
 *                    Defaults to a UUID that is remembered across recreation.
 */
@Composable
fun DipCardStateHolder(
    mapFetcher: AttachRecInputMapper<DipCardModel> = AttachRecInputMapper.absent(),
    transform: ContextInput2 = rememberContextInput(),
    mapToClient: AttachRecInputMapper<DipCardData> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    isRefresh: Boolean = true,
    configuration: ChoreographyConfig = ChoreographyConfig(),
    onError: @Composable (Throwable) -> Unit = {},
    panelTag: String = "DipCardStateHolder",
    scopeId: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    onAction: (String, ClientSideAnalytics?) -> Unit,
): Unit {
    // Set when the loader is created in this composition
    var isNewLoader = false
    // The keys decide when a new loader, and so a new query, is made; isNewLoader is reset on
    // every composition and is true only in the one where this block runs.
    val dipLoader = remember(mapFetcher, transform, mapToClient) {
        isNewLoader = true
        DipCardLoader(mapFetcher, transform, mapToClient)
    }
    val scope = CoroutineScopeProvider.currentNavigator

    val queryController = sharedUIViewModel<DipCardLoader.Data>(
        queryOptions,
        false,
        isRefresh,
        scopeId,
    )

    // Keyed on the loader only: a change to cacheStrategy, fetchStrategy or scope alone does not
    // refetch.
    LaunchedEffect(dipLoader) {
        queryController.fetchQueryWithMetadata(dipLoader, cacheStrategy, fetchStrategy, false, scope)
    }

    // For a new loader, collection starts from a loading response, so whatever the controller last
    // held is not shown for the new query.
    val responseState = if (isNewLoader) {
        queryController.state.collectStateWithInitial(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectState()
    }
    val response = responseState.value

    if (configuration.enableChoreography) {
        // Created once and never rebuilt, even if the response changes; update() feeds it the
        // latest value on every composition.
        val holder = remember { mapSourceWithObservers(responseState.value) }
        holder.value = responseState.value
        val registry = LocalComponentRegistry.current
        // Registers again only when refreshKey changes; the same holder is reused each time.
        val source = remember(configuration.refreshKey) {
            registry.register(holder, "DipCardStateHolder")
        }
        choreography.BannerRenderer.render(holder, source, configuration) { result ->
            SectionCard(
                modifier = modifier,
                title = panelTag,
                state = responseState,
            ) { contentModifier: Modifier, _ ->
                DipCardBody(result, contentModifier, onAction)
            }
        }
    } else {
        SectionCard(
            modifier = modifier,
            title = panelTag,
            state = responseState,
        ) { contentModifier: Modifier, _ ->
            DipCardBody(response, contentModifier, onAction)
        }
    }
    // Skipped in the composition that created the loader, so an error left from the previous query
    // is not reported. Otherwise onError runs on every recomposition while the response stays an
    // error.
    if (!isNewLoader && response is Response2.ErrorResponse<*>) {
        onError(response.throwable)
    }
}

private fun generateUuid(): String =
    UUID.randomUUID().toString()
