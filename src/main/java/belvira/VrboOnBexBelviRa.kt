/*
 * Builds an InboxButtonModel query for one property, fetches it through a shared batching state
 * view model, and shows the collected Response2 inside a SectionCard. The card is shown either
 * directly or through a choreography BannerRenderer. The model's identity drives both the fetch
 * and how the state's first value is chosen.
 */
package belvira

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import content.ContextInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import priceinsight.InboxButtonModel
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import locals.DipCardLocalProvider
import java.util.UUID

@Composable
fun VrboOnBexBelviRa(
    contextInput: ContextInput? = SharedUIUtils.contextInput(),
    propertyId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    forceRefresh: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = ComposableSingletons.errorFallback,
    tag: String = "VrboOnBexBelviRa",
    instanceId: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
) {
    // Set when the query model is (re)created in this composition.
    var isNewModel = false
    // Changing contextInput or propertyId creates a new model and sets isNewModel for this
    // composition only, which relaunches the keyed fetch below.
    val model = remember(contextInput, propertyId) {
        isNewModel = true
        InboxButtonModel(contextInput, propertyId)
    }
    // The default instanceId comes from rememberSaveable, so it keeps the same UUID across
    // configuration changes and saved-state restores.
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        forceRefresh,
        instanceId,
    )
    val navigator = CoroutineScopeProvider.scopes()
    // Keyed on model, so the fetch runs once per model and is cancelled when the model changes or
    // leaves composition.
    LaunchedEffect(model) {
        queryController.fetchQueryWithMetadata(
            queryDataModel = model,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            useLatestOperationType = false,
            scopes = navigator,
        )
    }
    // On the composition that created the model, LoadingResponse(null) is the initial value until
    // the flow emits; otherwise the state's current value is read directly.
    val state = if (isNewModel) {
        queryController.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val result = state.value
    if (choreography.enableChoreography) {
        // Remembered once and overwritten on every recomposition, so the registered flow always
        // holds the latest result.
        val sm = remember { MutableStateFlow(result) }
        sm.value = result
        val localRegistry = DipCardLocalProvider.localRegistry()
        val chorEngine = localRegistry.current
        val refreshKey = choreography.refreshKey
        // Registration with the local engine repeats only when refreshKey changes; tid is whatever
        // register returns.
        val tid = remember(refreshKey) {
            chorEngine.register(sm, "VrboOnBexBelviRa")
        }
        // The content lambda renders dataSnapshot from the renderer, while state still drives the
        // card's isLoading.
        BannerRenderer.render(
            source = sm,
            trackingId = tid,
            config = choreography,
        ) { dataSnapshot ->
            BelviRaContent(modifier = modifier, tag = tag, state = state, result = dataSnapshot)
        }
    } else {
        SectionCard.show(
            modifier = modifier,
            wrapContent = true,
            tag = tag,
            isLoading = state,
        ) { bodyModifier, isLoading ->
            BelviRaBody(result, bodyModifier, isLoading)
        }
    }
    // Error content is added alongside the card, and never on the composition that created the
    // model.
    if (!isNewModel && result is Response2.ErrorResponse) {
        errorContent(result.throwable)
    }
}

/**
 * Only used for the default instanceId.
 */
private fun generateUuid(): String {
    return UUID.randomUUID().toString()
}

/**
 * Used by the choreography path, rendering through BelviRaView with the card's body modifier.
 */
@Composable
private fun BelviRaInner(result: Response2<InboxButtonModel.Data>, modifier: Modifier, isLoading: State<*>) {
    BelviRaView(result, modifier)
}

/**
 * Used by the direct path, with the same rendering as BelviRaInner.
 */
@Composable
private fun BelviRaBody(result: Response2<InboxButtonModel.Data>, modifier: Modifier, isLoading: State<*>) {
    BelviRaView(result, modifier)
}

/**
 * Builds the same SectionCard as the direct path, so both paths share card layout and loading
 * state.
 */
@Composable
private fun BelviRaContent(
    modifier: Modifier,
    tag: String,
    state: State<Response2<InboxButtonModel.Data>>,
    result: Response2<InboxButtonModel.Data>,
) {
    SectionCard.show(
        modifier = modifier,
        wrapContent = true,
        tag = tag,
        isLoading = state,
    ) { bodyModifier, isLoading ->
        BelviRaInner(result, bodyModifier, isLoading)
    }
}
