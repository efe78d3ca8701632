/*
 * Builds a module request from the card size, contexts and two optional string holders, fetches it
 * through a shared UI view model, and renders the response inside a section card. The request is
 * rebuilt and fetched again whenever one of its five inputs changes. The content receives a
 * callback that refetches with either a caller-chosen or the default fetch strategy. Null options
 * and strategies fall back to fixed defaults, and an error from a request kept from earlier
 * compositions goes to the caller's error content.
 */
package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.CardContentSize
import app.content.ContextInput2
import app.content.PersonalizedContext
import app.graphql.Response2
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import cards.CardsProperties
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import callbacks.FetchCallback
import flowstate.collectState
import flowstate.collectStateWithInitial
import launcher.IntentLauncher
import modules.ModuleProperties
import optionals.AttachRecInputMapper
import requests.ModuleRequest
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun PersonalizedModuleList(
    cardContentSize: CardContentSize,
    contextInput: ContextInput2? = useContext(),
    personalizedContext: PersonalizedContext,
    stringHolder: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
    otherStringHolder: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "PersonalizedModuleList",
    queryId: String = rememberSaveable { newRandomId() },
    modifier: Modifier,
    intentLauncher: IntentLauncher,
    cardsProperties: CardsProperties,
    moduleProperties: ModuleProperties
) {
    val coroutineScope = navigator()
    // A plain local reset on every recomposition; it becomes true only when the remember block
    // below runs, which happens on first composition or when any key changes.
    var isNewRequest = false
    val request = remember(cardContentSize, contextInput, personalizedContext, stringHolder, otherStringHolder) {
        isNewRequest = true
        ModuleRequest(cardContentSize, contextInput, personalizedContext, stringHolder, otherStringHolder)
    }
    // The queryId default survives recreation through rememberSaveable, so the same id is passed
    // here across configuration changes.
    val uiModel = sharedUIViewModel<ModuleRequest.Data>(queryOptions ?: QueryOptions.BatchingDefault, false, enabled, queryId)
    // Keyed on the request, so the initial fetch runs once per distinct request and passes false
    // where the callback passes true.
    LaunchedEffect(request) {
        uiModel.fetchQueryWithMetadata(request, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, false, coroutineScope)
    }
    val callback = remember(uiModel, request, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * The caller's strategy replaces the remembered one here, while a null cache strategy
             * still falls back to NONE.
             */
            override operator fun invoke(fetchStrategy: FetchStrategy) {
                uiModel.fetchQueryWithMetadata(request, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy, true, coroutineScope)
            }

            override operator fun invoke() {
                uiModel.fetchQueryWithMetadata(request, cacheStrategy ?: CacheStrategy.NONE, fetchStrategy ?: FetchStrategy.NETWORK_ONLY, true, coroutineScope)
            }
        }
    }
    // A freshly created request starts from a loading value instead of the previous result.
    val moduleState = if (isNewRequest) {
        uiModel.state.collectStateWithInitial(Response2.LoadingResponse(null))
    } else {
        uiModel.state.collectState()
    }
    val value = moduleState.value
    SectionCard(modifier, true, title, null, moduleState) { modifier2, state ->
        PersonalizedModuleContent(modifier2, moduleState, otherStringHolder, callback, intentLauncher, cardsProperties, moduleProperties)
    }
    // Skipped on the composition that created the request.
    if (!isNewRequest && value is Response2.ErrorResponse<*>) {
        errorContent(value.throwable)
    }
}

/**
 * Random UUID text used as the default query id.
 */
private fun newRandomId(): String {
    val uuid = UUID.randomUUID()
    return uuid.toString()
}
