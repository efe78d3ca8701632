/*
 * Fetches a speak-to-agent query through a shared batching controller and renders the response
 * inside a section card. The query is rebuilt only when the baggage, category, intent or option
 * type changes. A rebuild starts a new fetch and collects state from a loading value. Error
 * responses also pass their throwable to the caller's error content.
 */
package helpcenter.contactus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.BaggageQuery
import app.content.OptionType
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import flowstate.collectStateWithInitial
import queries.SpeakToAgentQuery
import scopes.navigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun ContactUsSpeakToAgent(
    baggageQuery: BaggageQuery = SharedUIUtils.defaultBaggageQuery(),
    category: String,
    intent: String,
    optionType: OptionType,
    strategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingQueryOptionsSpeakToAgent,
    shouldBatch: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "ContactUsSpeakToAgent",
    sessionId: String = rememberSaveable { newRandomId() },
    modifier: Modifier,
    onBackClick: () -> Unit
) {
    val coroutineScope = navigator()
    // True when the query was just (re)created in this composition
    var isNewQuery = false
    // Keyed on the four query inputs, so recomposing with the same inputs reuses the query and
    // leaves isNewQuery false.
    val query = remember(baggageQuery, category, intent, optionType) {
        isNewQuery = true
        SpeakToAgentQuery(baggageQuery, category, intent, optionType)
    }
    val controller = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, shouldBatch = shouldBatch, sessionId = sessionId)

    // Restarts only when a new query instance is remembered, so each change of inputs fetches
    // once.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(query, strategy, fetchStrategy, false, navigator = coroutineScope)
    }

    // A freshly built query collects with Response.Loading(null) as its initial value.
    val rememberedState = if (isNewQuery) {
        controller.state.collectStateWithInitial(Response.Loading(null))
    } else {
        controller.state.collectState()
    }
    val state = rememberedState.value
    SectionCard(modifier, true, title, state = rememberedState) { contentModifier, _ ->
        SpeakToAgentBody(rememberedState, contentModifier, onBackClick)
    }
    // Skipped on the composition that built the query, where state is collected from the loading
    // value.
    if (!isNewQuery && state is Response.ErrorResponse) {
        errorContent(state.throwable)
    }
}

internal fun newRandomId(): String {
    val uuid = UUID.randomUUID().toString()
    return uuid
}
