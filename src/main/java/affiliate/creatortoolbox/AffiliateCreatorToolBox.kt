/*
 * Builds an AncillaryRequest from the context inputs and menu holder, then fetches it through a
 * shared query controller once per new request. The collected response drives a SectionCard that
 * renders InboxButtonModel. Errors go to errorContent only on recompositions where the request was
 * not recreated.
 */
package affiliate.creatortoolbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import java.util.UUID
import app.content.ClientContext
import app.content.ContextInput
import app.content.MenuItemsHolder
import cachepolicy.QueryOptions
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import app.graphql.Response2
import scopes.navigator as currentScope
import se.AncillaryRequest
import sharedui.SectionCard

@Composable
fun AffiliateCreatorToolBoxMenuV2(
    contextInput: ContextInput = rememberContextInput(),
    clientContext: ClientContext,
    request: MenuItemsHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "AffiliateCreatorToolBoxMenuV2",
    queryKey: String = rememberSaveable { randomUuid() },
    toolBoxParams:ToolboxInputParams,
    showCoachMark: Boolean,
    onCoachMarkSeen: () -> Unit
) {

    val scope = currentScope()

    // Set when the query is (re)created in this composition.
    var isNewQuery = false
    // The request is rebuilt only when contextInput, clientContext or the menu holder change;
    // otherwise the cached instance is reused and isNewQuery stays false.
    val request = remember(contextInput, clientContext, request) {
        isNewQuery = true
        AncillaryRequest(contextInput, clientContext, request )
    }


    // The default queryKey comes from rememberSaveable, so it stays the same across recompositions
    // and saved-state restoration.
    val queryController = sharedUIViewModel<AncillaryRequest.Data>(queryOptions ?: QueryOptions.BatchingDefault, false, useBatching, queryKey)

    // Keyed on the remembered request, so a fetch runs once per new request instance and is not
    // forced.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(
            query = request,
            cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            isForced = false,
            viewMetaData = scope
        )
    }


    // For a freshly created request, collection starts from Loading with no data.
    val response = if (isNewQuery) {
        queryController.state.collectStateWithInitial(Response2.Loading<AncillaryRequest.Data>(null))
    } else {
        queryController.state.collectState()
    }
    val state = response.value


    SectionCard(
        enabled = true,
        title = title,
        state = response
    ) { _, _ ->

        InboxButtonModel(response, toolBoxParams, showCoachMark, onCoachMarkSeen)

    }





    // Skipped on the composition that recreated the query, since its response starts as Loading
    // there.
    if (!isNewQuery && state is Response2.Error<*>) {
        errorContent(state.throwable)
    }
}

/**
 * Each call returns a new random value.
 */
fun randomUuid(): String = UUID.randomUUID().toString()
