/*
 * Renders a price-summary section card. JalveVo builds a PriceSummaryAction from its inputs, has a
 * shared batching view model fetch it, and collects the view model's response state. With
 * choreography enabled, that state is mirrored into a holder registered with the component
 * registry and drawn through BannerRenderer. Otherwise SectionCard draws it directly. The content
 * lambdas of both paths end in DataStore.show.
 */
package app.jalvevo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.FlightSearchDetails
import app.graphql.Response
import app.providers.SharedUIUtils
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import flowstate.StateCollector
import graphql.priceinsight.PriceSummaryAction
import optionals.AttachRecInputMapper
import registry.MapSourceFactory
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import choreographylocal.DipCardLocalProvider

/**
 * Default for stateKey, where rememberSaveable keeps the same value across recompositions and
 * saved-state restoration.
 */
internal fun randomUuid(): String = java.util.UUID.randomUUID().toString()

@Composable
fun JalveVo(
    contextInput: ContextInput = SharedUIUtils.defaultContextInput(),
    propertyId: String,
    input: AttachRecInputMapper<FlightSearchDetails> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault.standard,
    batchingEnabled: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = CardModel.defaultErrorContent(),
    title: String? = "JalveVo",
    stateKey: String = rememberSaveable { randomUuid() },
    modifier: Modifier,
    onLinkClicked: (String) -> Unit,
) {
    val scopes = CoroutineScopeProvider.current()
    // Set when the query is (re)created during this composition
    var didLoad = false

    // The block runs on first composition and again only when contextInput, propertyId or input
    // change, so didLoad is true exactly in compositions that make a new action.
    val priceSummaryAction = remember(contextInput, propertyId, input) {
        didLoad = true
        PriceSummaryAction(contextInput, propertyId, input)
    }

    val viewModel = SharedUIUtils.sharedUIBatchingStateViewModel(options, sendQuery = false, defaultEnabled = batchingEnabled, stateKey = stateKey)

    // Keyed on the remembered action, so the fetch restarts, cancelling the previous coroutine,
    // only when a new action is created; plain recompositions do not refetch.
    LaunchedEffect(priceSummaryAction) {
        viewModel.fetchQueryWithMetadata(priceSummaryAction, cacheStrategy, fetchStrategy, false, scopes)
    }

    // In a composition that created the action, collection starts from a LoadingResponse with
    // null; otherwise it uses the view model's current state.
    val payloadState = if (didLoad) {
        StateCollector.collectWithInitial(viewModel.state, Response.LoadingResponse(null))
    } else {
        StateCollector.collectState(viewModel.state)
    }
    val state = payloadState.value

    if (choreography.enableChoreography) {
        // Remembered without keys, so the holder is built once from the first state, and the
        // update below pushes every later value into it.
        val holder = remember {
            MapSourceFactory.create<Response<PriceSummaryAction.Data>>(payloadState.value)
        }
        holder.update(payloadState.value)

        val manager = DipCardLocalProvider.componentRegistry.current
        // The holder is registered again only when refreshKey changes.
        val componentId = remember(choreography.refreshKey) {
            manager.register(holder, "JalveVo")
        }

        BannerRenderer.render(holder, componentId, choreography) { paylo ->
            JalveVoContent(modifier, title, payloadState, onLinkClicked, paylo)
        }
    } else {
        SectionCard.show(modifier = modifier, isSection = true, title = title, payloadState = payloadState) { modifier2, payloadState2 ->
            JalveVoSection(state, onLinkClicked, modifier2, payloadState2)
        }
    }

    // The error is shown only in compositions that did not just create a new action.
    if (!didLoad && state is Response.ErrorResponse) {
        errorContent(state.throwable)
    }
}

@Composable
private fun JalveVoContent(
    modifier: Modifier,
    title: String?,
    payloadState: State<Response<*>>,
    onLinkClicked: (String) -> Unit,
    paylo: Response<*>
) {
    SectionCard.show(modifier = modifier, isSection = true, title = title, payloadState = payloadState) { m, p -> JalveVoItem(paylo, onLinkClicked, m, p) }
}

@Composable
private fun JalveVoItem(
    paylo: Response<*>,
    onLinkClicked: (String) -> Unit,
    m: Modifier,
    p: State<Response<*>>
) {
    // Renders the payload handed over by BannerRenderer, not the value of p.
    DataStore.show(paylo, m, onLinkClicked)
}

@Composable
private fun JalveVoSection(
    state: Response<*>,
    onLinkClicked: (String) -> Unit,
    m: Modifier,
    p: State<Response<*>>
) {
    // Renders the state read in JalveVo's composition, not the value of p.
    DataStore.show(state, m, onLinkClicked)
}
