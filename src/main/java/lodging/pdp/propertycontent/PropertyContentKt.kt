/*
 * Builds a property content section that fetches a query through a shared batching view model and
 * renders its response. A DataStore is remembered from the five query inputs. Each time it is
 * recreated, a LaunchedEffect issues a fetch with externalReload false, and the fetchCallback
 * handed to the result views issues external reloads with the same store and cache strategy. The
 * view model's state is collected as a Response2 and rendered through BannerRenderer with a
 * registered map source when choreography is enabled, or directly inside a SectionCard otherwise.
 * Errors reach errorRenderer only in compositions that did not just create the query.
 */
package lodging.pdp.propertycontent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import collectors.StateCollector
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ListingsSort
import graphql.DataStore
import locals.DipCardLocalProvider
import optionals.AttachRecInputMapper
import app.providers.SharedUIUtils
import app.graphql.Response2
import registry.MapSourceFactory
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * propertyKey defaults to a random UUID kept by rememberSaveable, so the view model key stays the
 * same across recompositions and saved-state restoration unless the caller passes one.
 */
@Composable
fun PropertyContent(query: ContextInput2 = SharedUIUtils.defaultContextInput(),
                    propertyId: String,
                    searchDetails: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder,
                    filterOption: AttachRecInputMapper<FilterOption> = AttachRecInputMapper.DefaultValueHolder,
                    listingsSort: AttachRecInputMapper<ListingsSort> = AttachRecInputMapper.DefaultValueHolder,
                    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
                    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
                    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
                    refreshOnLoad: Boolean = true,
                    choreography: ChoreographyConfig = ChoreographyConfig(),
                    errorRenderer: @Composable (Throwable) -> Unit = { },
                    tag: String = "PropertyContent",
                    propertyKey: String = rememberSaveable { randomUuid() },
                    modifier: Modifier) {
    val navigator = CoroutineScopeProvider.provideNavigator()
    // Set when the query object is created in this composition
    var isNewQuery = false
    // The remember block runs on first composition or when any of its five keys changes, so
    // isNewQuery is true in exactly those compositions; a new DataStore instance also restarts the
    // LaunchedEffect below.
    val dataStore = androidx.compose.runtime.remember(query, propertyId, searchDetails, filterOption, listingsSort) {
        isNewQuery = true
        DataStore(query, propertyId, searchDetails, filterOption, listingsSort)
    }
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions = queryOptions, autoLaunch = false, refreshOnLoad = refreshOnLoad, key = propertyKey)

    // Keyed on the DataStore instance, so a change to any query input (a new propertyId, for
    // example) triggers one fetch, while recompositions with the same inputs do not refetch.
    LaunchedEffect(dataStore) {
        queryController.fetchQueryWithMetadata(dataInput = dataStore, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, externalReload = false, navigator = navigator)
    }

    // Rebuilt when the strategies, the controller or the DataStore change, so a reload never sends
    // an outdated store.
    val fetchCallback = androidx.compose.runtime.remember(cacheStrategy, queryController, dataStore, fetchStrategy) {
        object : FetchCallback {
            /**
             * Uses the fetchStrategy argument, which shadows the remembered one, so a caller can
             * pick a different strategy for a single reload.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(dataInput = dataStore, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, externalReload = true, navigator = navigator)
            }

            /**
             * Reloads with the fetchStrategy captured when this callback was remembered.
             */
            override fun invoke() {
                queryController.fetchQueryWithMetadata(dataInput = dataStore, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, externalReload = true, navigator = navigator)
            }


        }
    }

    // A newly created query starts from a loading result instead of the previous state
    val resultState = if (isNewQuery) {
        StateCollector.collectWithInitial(queryController.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collect(queryController.state)
    }
    val resultValue = resultState.value

    if (choreography.enableChoreography) {
        // Remembered without keys, so the map source is created from the first result and then
        // kept; the update call on every composition feeds it the latest result.
        val mapSource = androidx.compose.runtime.remember { MapSourceFactory.create(resultValue) }
        mapSource.update(resultValue)
        val componentRegistry = DipCardLocalProvider.getComponentRegistry().current
        // The component registry comes from a composition local, and registration is redone only
        // when choreography.refreshKey changes.
        val registration = androidx.compose.runtime.remember(choreography.refreshKey) {
            componentRegistry.register(mapSource, "PropertyContent")
        }

        // The content lambda renders the result handed to it by BannerRenderer rather than reading
        // resultValue itself.
        BannerRenderer.render(source = mapSource, sub = registration, config = choreography) { result ->
            renderResultContent(modifier = modifier, tag = tag, resultState = resultState, holder = fetchCallback, filterOption = filterOption, searchDetails = searchDetails, result = result)
        }
    } else {
        // Without choreography, the SectionCard body renders the resultValue read in this
        // composition.
        SectionCard.render(modifier, true, tag, null, resultState) { modifier, _ ->
            renderResultAltBody(result = resultValue, holder = fetchCallback, filterOption = filterOption, searchDetails = searchDetails, modifier = modifier)
        }
    }

    // Skipped in the composition that created the query, because that composition starts its
    // collected state from a LoadingResponse.
    if (!isNewQuery && resultValue is Response2.ErrorResponse) {
        errorRenderer(resultValue.throwable)
    }
}

/**
 * Produces a random UUID string, used here only as the default propertyKey.
 */
private fun randomUuid(): String = UUID.randomUUID().toString()

/**
 * Wraps the choreographed result in the same SectionCard arguments that the non-choreographed path
 * uses.
 */
@Composable
private fun renderResultContent(modifier: Modifier, tag: String, resultState: State<Response2>, holder: FetchCallback, filterOption: AttachRecInputMapper<FilterOption>, searchDetails: AttachRecInputMapper<FlightSearchDetails>, result: Response2) {
    SectionCard.render(modifier, true, tag, null, resultState) { modifier, _ ->
        renderResultBody(result = result, holder = holder, filterOption = filterOption, searchDetails = searchDetails, modifier = modifier)
    }
}

/**
 * Both body renderers pass their arguments straight to ResultViews.renderResult.
 */
@Composable
private fun renderResultBody(result: Response2, holder: FetchCallback, filterOption: AttachRecInputMapper<FilterOption>, searchDetails: AttachRecInputMapper<FlightSearchDetails>, modifier: Modifier) {
    ResultViews.renderResult(result = result, modifier = modifier, holder = holder, filterOption = filterOption, searchDetails = searchDetails)
}

@Composable
private fun renderResultAltBody(result: Response2, holder: FetchCallback, filterOption: AttachRecInputMapper<FilterOption>, searchDetails: AttachRecInputMapper<FlightSearchDetails>, modifier: Modifier) {
    ResultViews.renderResult(result = result, modifier = modifier, holder = holder, filterOption = filterOption, searchDetails = searchDetails)
}
