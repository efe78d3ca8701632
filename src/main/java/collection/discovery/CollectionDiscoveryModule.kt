/*
 * Shows a collection discovery section: it builds a CollectionQuery from the display inputs,
 * fetches it through a shared QueryController and draws the result in a SectionCard. The query is
 * remembered on its inputs, and each new instance starts a fetch in a LaunchedEffect. The
 * controller's state is collected with lifecycle awareness and passed both to the card and to the
 * content composable.
 */
package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.BaggageQuery
import app.content.CardContentSize
import app.content.PaginationContext
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import interactions.DiscoveryInteraction
import com.apollographql.apollo3.api.Optional as ValueHolder
import queries.CollectionQuery
import scopes.navigator
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import app.graphql.Response2
import calnovan.viewmodel.QueryController
import sharedui.SectionCard
import java.util.UUID

@Composable
fun CollectionDiscoveryModule(
    baggageQuery: BaggageQuery = useContext(),
    collectionId: String,
    showHeader: ValueHolder<Boolean> = ValueHolder.Absent,
    showFooter: ValueHolder<Boolean> = ValueHolder.Absent,
    showTitle: ValueHolder<Boolean> = ValueHolder.Absent,
    showSubtitle: ValueHolder<Boolean> = ValueHolder.Absent,
    showDivider: ValueHolder<Boolean> = ValueHolder.Absent,
    paginationContext: PaginationContext,
    contentSize: ValueHolder<CardContentSize> = ValueHolder.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = { error ->
    },
    componentTitle: String? = "CollectionDiscoveryModule",
    pageTitle: String = rememberSaveable { newUuid() },
    modifier: Modifier?,
    componentName: String,
    pageName: String,
    style: TripViewModel,
    onLoaded: (Boolean) -> Unit,
    interaction: (DiscoveryInteraction) -> Unit
) {
    val client = navigator()

    // Set when the query is rebuilt; the state then starts as loading and errors are not reported.
    var isNewQuery = false
    // Keyed on the nine inputs that shape the query; changing cacheStrategy, fetchStrategy or
    // enabled does not rebuild it, so it does not refetch.
    val query = remember(
        baggageQuery,
        collectionId,
        showHeader,
        showFooter,
        showTitle,
        showSubtitle,
        showDivider,
        paginationContext,
        contentSize
    ) {
        // isNewQuery is a plain local that is reset to false on every recomposition, so it is true
        // only in the composition where this block runs.
        isNewQuery = true
        CollectionQuery(
            baggageQuery,
            collectionId,
            showHeader,
            showFooter,
            showTitle,
            showSubtitle,
            showDivider,
            paginationContext,
            contentSize
        )
    }

    val controller: QueryController<CollectionQuery.Data> =
        sharedUIViewModel(moduleLevel, false, enabled, pageTitle)

    // Restarts whenever a new query instance is remembered, cancelling any fetch still running for
    // the previous one.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, client)
    }

    val state = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        // With no initial value, this relies on the controller's state being a StateFlow and
        // starts from its current value.
        controller.state.collectAsStateWithLifecycle()
    }
    val value = state.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = componentTitle,
        state = state
    ) { contentModifier, _ ->
        CollectionDiscoveryModuleContent(
            state,
            contentModifier,
            componentName,
            pageName,
            style,
            onLoaded,
            interaction
        )
    }

    // This runs during composition, so onError is called again on every recomposition while the
    // state stays an error.
    if (!isNewQuery && value is Response2.Error<*>) {
        onError(value.throwable)
    }
}

private fun newUuid() = UUID.randomUUID().toString()
