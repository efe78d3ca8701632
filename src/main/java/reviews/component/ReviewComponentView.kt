/*
 * Builds a review section in Compose and returns the shared query component behind it. A
 * ReviewQuery is remembered against the context input, CTA location and compact and expanded
 * flags, and each time it is recreated a LaunchedEffect fetches it through the component. The
 * component's state is collected with lifecycle awareness and handed to SectionCard.Content, which
 * renders ReviewContent along with a callback for refetching. Error results reach errorContent
 * only on compositions where the query was not just recreated.
 */
package reviews.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetching.FetchCallback
import flowstate.collectAsStateWithLifecycle
import app.content.ContextInput2
import notificationmodel.CtaLocation
import queries.QueryDefaults
import queryresult.DataResult
import calnovan.viewmodel.Component2
import reviews.ReviewQuery
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun ReviewComponentView(
    contextInput: ContextInput2 = QueryDefaults.defaultContextInput(),
    ctaLocation: CtaLocation,
    compact: Boolean,
    expanded: Boolean,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enableV2: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = ReviewComposableSingletons.errorContent,
    sectionName: String = "ReviewComponentView",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    openReviewForm: (String) -> Unit,
    openReviewBottomSheetForm: (String) -> Unit,
    onDismissRequest: () -> Unit,
): Component2<ReviewQuery.Data> {
    // Taken once per composition and passed to every fetch, both the initial one and those made
    // through the callback.
    val navigation = CoroutineScopeProvider.navigator()
    // Set when the query is (re)created in this composition
    var isNewQuery = false
    val query = remember(
        contextInput,
        ctaLocation,
        compact,
        expanded
    ) {
        // This lambda runs only on first composition or when a key changes, so the flag is true
        // just for that pass.
        isNewQuery = true
        ReviewQuery(contextInput, ctaLocation, compact, expanded)
    }
    // The default instanceId comes from rememberSaveable, so it stays the same across saved-state
    // restoration.
    val flightsQueriesComponent = QueryDefaults.rememberSharedUIComponentForQuery(
        queryOptions = queryOptions,
        useRefreshingValues = false,
        enableV2 = enableV2,
        instanceId = instanceId
    )

    LaunchedEffect(query) {
        flightsQueriesComponent.fetchForQuery(query, cacheStrategy, fetchStrategy, false, navigation)
    }

    // Rebuilt whenever the component, query or strategies change, so a refetch always targets the
    // current query; its calls pass true where the initial fetch passes false.
    val fetchCallback = remember(flightsQueriesComponent, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override operator fun invoke() {
                flightsQueriesComponent.fetchForQuery(query, cacheStrategy, fetchStrategy, true, navigation)
            }

            /**
             * This parameter shadows the outer fetchStrategy, so a caller can override it for a
             * single refetch.
             */
            override operator fun invoke(fetchStrategy: FetchStrategy) {
                flightsQueriesComponent.fetchForQuery(query, cacheStrategy, fetchStrategy, true, navigation)
            }
        }
    }

    // A new query starts from a loading result instead of the previously held one
    val state = if (isNewQuery) {
        flightsQueriesComponent.state.collectAsStateWithLifecycle(DataResult.Loading(null))
    } else {
        flightsQueriesComponent.state.collectAsStateWithLifecycle()
    }

    // Read before the card so that the error check below uses this same value.
    val dataResult = state.value
    SectionCard.Content(
        modifier = modifier,
        isLoading = true,
        sectionName = sectionName,
        dataResult = state
    ) { contentModifier, _ ->
        ReviewContent(
            state,
            contentModifier,
            ctaLocation,
            compact,
            expanded,
            openReviewForm,
            openReviewBottomSheetForm,
            onDismissRequest,
            fetchCallback
        )
    }

    if (!isNewQuery && dataResult is DataResult.ErrorResult) {
        errorContent.invoke(dataResult.error)
    }

    return flightsQueriesComponent
}
