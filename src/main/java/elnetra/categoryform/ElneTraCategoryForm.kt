/*
 * Renders a section card for a category form whose content comes from a query. A CardModel built
 * from the three context inputs is fetched through a shared view model keyed by instanceId. The
 * fetch runs unforced once when a model is created, and forced whenever the content calls the
 * refresh callback. The collected response state drives both the card and its content, and error
 * responses go to onRenderError. The remember keys decide when the model is renewed, and with it
 * the fetch and the loading start.
 */
package elnetra.categoryform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.SubExperience
import app.content.UniversalProfileClientInfo
import app.content.UniversalProfileContext
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import sp.DataResult as CardModel
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import elnetra.ActionHandler
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

/**
 * Communication Preferences Category Form
 * Form for managing communication preferences in a category
 */
@Composable
fun ElneTraCategoryForm(
    baggageQuery: ContextInput = useContext(),
    universalProfileContext: UniversalProfileContext,
    universalProfileClientInfo: UniversalProfileClientInfo,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    onRenderError: @Composable (Throwable) -> Unit = { },
    testTagSection: String = "ElneTraCategoryForm",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    actionHandler: ActionHandler,
    subExperience: SubExperience
) {
    val coroutineScope = CoroutineScopeProvider.currentNavigator
    // Set when the card model is (re)created in this composition
    var isNewQuery = false
    // Rebuilt only when one of the three inputs changes. The lambda runs on the first composition
    // and on each such change, which are the only times isNewQuery becomes true.
    val cardModel = remember(baggageQuery, universalProfileContext, universalProfileClientInfo) {
        isNewQuery = true
        CardModel(
            contextInput = baggageQuery,
            universalProfileContext = universalProfileContext,
            universalProfileClientInfo = universalProfileClientInfo
        )
    }

    // Keyed by instanceId, whose default is held by rememberSaveable, so the key stays the same
    // across recreation of the composable.
    val contentState = sharedUIViewModel<CardModel.Data>(
        options = queryOptions,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = enableBatching,
        key = instanceId
    )

    // Restarts only when cardModel is replaced, so each new model is fetched once without forcing,
    // and recompositions with unchanged inputs fetch nothing.
    LaunchedEffect(cardModel) {
        contentState.fetchQueryWithMetadata(
            query = cardModel,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = coroutineScope
        )
    }

    // Both overloads force the fetch. The overload without arguments uses this composable's
    // fetchStrategy, which is why that is a remember key, while the other overload takes its
    // strategy from the caller.
    val refreshCallback = remember(contentState, cardModel, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                contentState.fetchQueryWithMetadata(
                    query = cardModel,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = coroutineScope
                )
            }
            override fun invoke() {
                contentState.fetchQueryWithMetadata(
                    query = cardModel,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = coroutineScope
                )
            }
        }
    }

    // A new query starts from a loading state instead of the last collected result
    val responseState = if (isNewQuery) {
        contentState.state.collectAsStateWithLifecycle(
            initialValue = Response.LoadingResponse(data = null)
        )
    } else {
        contentState.state.collectAsStateWithLifecycle()
    }
    val response = responseState.value

    SectionCard(
        enabled = true,
        title = testTagSection,
        state = responseState
    ) { modifier, cardState ->
        SectionCardData(
            responseState,
            actionHandler,
            subExperience,
            refreshCallback,
            modifier,
            cardState
        )
    }

    // Skipped on the composition that creates a model, so only a response collected for an
    // existing model is reported. It is called again on each recomposition while the response
    // stays an error.
    if (!isNewQuery && response is Response.ErrorResponse) {
        onRenderError(response.throwable)
    }
}

/**
 * Content of the section card; the card's own modifier and state are not used.
 */
@Composable
private fun SectionCardData(
    state: State<Response<CardModel.Data>>,
    actionHandler: ActionHandler,
    subExperience: SubExperience,
    refreshCallback: FetchCallback,
    modifier: Modifier,
    cardState: Response<CardModel.Data>
) {
    // Passes the State object, not its current value, so the content reads the latest response
    // itself.
    ElneTraCategoryContent(
        state = state,
        actionHandler = actionHandler,
        subExperience = subExperience,
        fetchCallback = refreshCallback
    )
}
