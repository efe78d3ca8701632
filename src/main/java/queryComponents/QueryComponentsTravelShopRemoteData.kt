/*
 * Builds a request from the baggage and value holder, fetches it through a shared batching view
 * model, and renders the collected response as TravelShopContent inside a SectionCard. Every later
 * step keys on the remembered request: the launched effect fetches without force, the refetch
 * callback forces, and state collection starts from loading in the composition that creates the
 * request. With choreography enabled, the response is mirrored into a registered flow and rendered
 * through BannerRenderer.
 */
package queryComponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.TravelShopInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import collectors.StateCollector
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetching.FetchCallback
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import locals.DipCardLocalProvider
import optionals.AttachRecInputMapper
import requests.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun TravelShopRemoteData(
    baggage: ContextInput2 = SharedUIUtils.rememberBaggageQuery(),
    valueHolder: AttachRecInputMapper<out TravelShopInput> = AttachRecInputMapper.DefaultValueHolder.defaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
    batchEnabled: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = QueryComponentsSingletons.defaultErrorContent,
    tag: String = "TravelShopRemoteData",
    refreshKey: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    onAction: (String) -> Unit,
    refresh: (FetchCallback) -> Unit,
    enabled: Boolean?
) {
    val scopeProvider = CoroutineScopeProvider.navigator()
    // Set when the request is (re)created in this composition
    var requestCreated = false
    // A new request instance is built only when baggage or valueHolder change, which restarts the
    // fetch effect and rebuilds the refetch callback.
    val request = remember(baggage, valueHolder) {
        requestCreated = true
        AncillaryRequest(baggage, valueHolder)
    }

    // The view model is looked up with refreshKey, which by default is a random UUID kept across
    // saved-state restoration, and batching follows batchEnabled.
    val vm = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        flushOnlyOnResume = false,
        enableBatching = batchEnabled,
        refreshKey = refreshKey
    )

    // Keyed on the request, so the fetch runs on first composition and again for each new request,
    // and the previous effect is cancelled when the key changes.
    LaunchedEffect(request) {
        vm.fetchQueryWithMetadata(
            request = request,
            cachePolicy = cacheStrategy,
            fetchPolicy = fetchStrategy,
            isForceMode = false,
            scopeProvider = scopeProvider
        )
    }

    // Both callbacks force the fetch; scopeProvider is not a key, so the callback keeps the
    // provider from the composition that last built it.
    val refetch = remember(cacheStrategy, vm, request, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                vm.fetchQueryWithMetadata(
                    request = request,
                    cachePolicy = cacheStrategy,
                    fetchPolicy = fetchStrategy,
                    isForceMode = true,
                    scopeProvider = scopeProvider
                )
            }

            /**
             * Overrides only the fetch policy for this call and keeps the remembered cache
             * strategy.
             */
            override fun invoke(policy: FetchStrategy) {
                vm.fetchQueryWithMetadata(
                    request = request,
                    cachePolicy = cacheStrategy,
                    fetchPolicy = policy,
                    isForceMode = true,
                    scopeProvider = scopeProvider
                )
            }
        }
    }

    // A freshly created request starts out in the loading state
    val resultState = if (requestCreated) {
        StateCollector.collectWithInitial(
            flow = vm.state,
            initialValue = Response2.LoadingResponse(null)
        )
    } else {
        StateCollector.collectState(flow = vm.state)
    }
    val wire = resultState.value

    if (choreographyConfig.enableChoreography) {
        // Created once and never re-keyed, so the registry and renderer keep observing the same
        // flow while the next line pushes each new response into it.
        val resultFlow = remember {
            MutableStateFlow(resultState.value)
        }
        resultFlow.value = resultState.value

        val componentRegistry = DipCardLocalProvider.localComponentRegistry.current
        // Registration is redone only when the choreography refreshKey changes, and it always uses
        // the fixed name rather than tag.
        val sourceRegistration = remember(choreographyConfig.refreshKey) {
            componentRegistry.register(
                resultFlow,
                "TravelShopRemoteData"
            )
        }

        // The content receives the choreographed result, while SectionCard still gets the raw
        // collected state.
        BannerRenderer.render(
            resultFlow,
            sourceRegistration,
            choreographyConfig
        ) { choreographedResult ->
            SectionCard(
                modifier = modifier,
                loading = true,
                tag = tag,
                state = resultState,
            ) { loadingModifier, _ ->
                TravelShopContent(
                    wire = choreographedResult,
                    modifier = loadingModifier,
                    refetch = refetch,
                    onAction = onAction,
                    refresh = refresh,
                    enabled = enabled
                )
            }
        }

    } else {
        SectionCard(
            modifier = modifier,
            loading = true,
            tag = tag,
            state = resultState,
        ) { loadingModifier, _ ->
            TravelShopContent(
                wire = wire,
                modifier = loadingModifier,
                refetch = refetch,
                onAction = onAction,
                refresh = refresh,
                enabled = enabled
            )
        }
    }

    // Skipped in the composition that creates the request, because that composition starts from
    // the loading initial value.
    if (!requestCreated && wire is Response2.ErrorResponse) {
        errorContent(wire.throwable)
    }
}

/**
 * Default refreshKey source; rememberSaveable keeps the generated value across recreation.
 */
private fun generateUuid(): String =
    UUID.randomUUID().toString()
