/*
 * Fetches place card data for one place through a batching state holder and renders it in a
 * section card, reporting errors through onError. A request object is rebuilt only when the
 * context, place id or value holder changes. That rebuild restarts the fetch effect and marks the
 * current composition as loading. In that composition, state is collected with a loading response
 * as the initial value and errors are not reported.
 */
package maps.placecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import map.tracking.CardModel
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import i10.AncillaryRequest
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.graphql.Response
import n14.ModuleLevel
import pc.w0
import app.content.ContextInput
import app.content.PlaceCardInput
import sharedui.SectionCard
import yt0.rememberQueryScope
import java.util.UUID

@Composable
fun PlaceCardContent(
    contextInput: ContextInput = rememberContextInput(),
    placeId: String,
    valueHolder: w0<PlaceCardInput> = w0.a,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: ModuleLevel = ModuleLevel.Defaults,
    batchingFlag: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    tag: String = "PlaceCard",
    uniqueId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    cardModel: CardModel?,
    onCardClose: () -> Unit,
) {
    val scope = rememberQueryScope()
    // Set only in the composition where the query is (re)created.
    var isLoading = false
    // For example, the first composition with place A runs the block, and a recomposition with the
    // same keys skips it. Switching to place B runs the block again and sets isLoading.
    val filter =
        remember(contextInput, placeId, valueHolder) {
            isLoading = true
            AncillaryRequest(contextInput, placeId, valueHolder)
        }
    val controller =
        sharedUIBatchingStateViewModel(
            moduleLevel,
            false,
            batchingFlag = batchingFlag,
            uniqueId = uniqueId,
        )
    // Keyed on the request instance, so a new fetch starts only when the request is rebuilt. The
    // strategies used are the ones captured when the effect launched.
    LaunchedEffect(key1 = filter) {
        controller.fetchQueryWithMetadata(
            filter = filter,
            cacheCatQueryStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            checkIfBatchingNeeds = false,
            scope = scope,
        )
    }
    // In the loading composition, a loading response is supplied as the value to use before the
    // flow emits.
    val cardState =
        if (isLoading) {
            controller.state.collectAsStateWithLifecycle(
                initialValue = Response.LoadingResponse(null),
            )
        } else {
            controller.state.collectAsStateWithLifecycle()
        }
    // Read once, so the card body and the error check below see the same response.
    val value = cardState.value
    SectionCard(
        tag = tag,
        cardState = cardState,
        modifier = modifier,
        headerOverride = true,
        content = { modifier, _ ->
            PlaceCardBody(modifier, placeId, cardModel, value, onCardClose)
        },
    )

    // Errors are reported only in compositions that did not just rebuild the request. An error
    // left over from the previous request is therefore not reported against the new one.
    if (!isLoading && value is Response.ErrorResponse) {
        onError(value.throwable)
    }
}
