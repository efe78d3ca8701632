/*
 * Loads banner data for a page location and line of business through a shared batching query
 * controller, then renders it inside a section card. A load input is built from the query
 * parameters, and a fetch is launched whenever that input changes. The controller's state is
 * collected as Compose state and feeds both the card wrapper and the inner banner renderer. An
 * error response seen after the composition that created the input is passed to the fallback.
 */
package solnerex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import content.LineOfBusiness
import content.PageLocation
import app.graphql.Response2
import java.util.UUID
import teldalia.OneKeyMessagingCardAction
import optionals.AttachRecInputMapper
import pageidentity.PageIdentity
import providers.contextInput
import providers.sharedUIBatchingStateViewModel
import queries.BannerLoadInput
import calnovan.viewmodel.QueryController
import scopes.coroutineScopeProvider
import seatselection.SeatSelectionState
import sharedui.SectionCard
import styling.Border

/**
 * Public entry point. Drives the [QueryController] machinery and renders
 * the banner via [OneKeyMessagingCardBanner].
 */
@Composable
public fun OneKeyMessagingCardBanner(
    query: ContextInput? = contextInput(),
    attachedRecognizableMapper: AttachRecInputMapper<Boolean>? = AttachRecInputMapper.Defaults,
    pageLocation: PageLocation,
    lineOfBusiness: LineOfBusiness,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions? = QueryOptions.BatchingDefault,
    showErrorCards: Boolean = true,
    fallback: @Composable (Throwable) -> Unit = {},
    debugName: String? = "OneKeyMessagingCardBanner",
    uuid: String? = rememberSaveable { newUuid() },
    modifier: Modifier,
    border: Border,
    onOneKeyMessagingCardAction: OneKeyMessagingCardAction?,
    pageIdentity: PageIdentity?,
    seatSelectionState: SeatSelectionState?,
    isInlineChipAllowed: Boolean,
) {
    val scope = coroutineScopeProvider()
    // Set when the load input is (re)created, so the collected state starts from loading.
    var isNewInput = false
    // Only these four values are keys, so changing the cache strategy, fetch strategy or options
    // does not create a new input or trigger another load.
    val input = remember(query, attachedRecognizableMapper, pageLocation, lineOfBusiness) {
        isNewInput = true
        BannerLoadInput(
            query,
            attachedRecognizableMapper,
            pageLocation,
            lineOfBusiness,
        )
    }
    // The controller is looked up by uuid, which by default comes from rememberSaveable, so the
    // same controller is reused across recompositions.
    val controller: QueryController<BannerLoadInput.Data> = sharedUIBatchingStateViewModel(
        options,
        false,
        showErrorCards,
        uuid,
    )

    // Load on first composition and whenever the load input changes.
    LaunchedEffect(input) {
        controller.fetchQueryWithMetadata(
            loadInput = input,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceLazy = false,
            scope = scope,
        )
    }

    // When the input was just recreated, collection starts from a loading response with no data,
    // so the first frame does not show the controller's current value.
    val state: State<Response2<BannerLoadInput.Data>> = if (isNewInput) {
        controller.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val response = state.value

    // The State argument from the card is ignored; the inner banner always reads the outer state
    // collected above.
    val banner: @Composable (Modifier, State<*>) -> Unit = { contentModifier, _ ->
        OneKeyMessagingCardBanner(
            state,
            contentModifier,
            border,
            onOneKeyMessagingCardAction,
            pageIdentity,
            seatSelectionState,
            isInlineChipAllowed,
        )
    }

    SectionCard(
        state = state,
        modifier = modifier,
        failOnErrorResponse = true,
        debugName = debugName,
        content = banner,
    )

    // This is skipped on the composition that created the input, so only errors seen on later
    // recompositions reach the fallback.
    if (!isNewInput && response is Response2.ErrorResponse) {
        fallback(response.throwable)
    }
}

/**
 * Gives each banner instance its own default controller key.
 */
private fun newUuid(): String = UUID.randomUUID().toString()
