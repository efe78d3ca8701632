/*
 * Fetches the checkout messaging query for the given locations and line of business and renders
 * the response inside a SectionCard. The query is rebuilt only when one of its inputs changes, and
 * each rebuild starts a new fetch on a controller keyed by sessionId. The controller's state is
 * then collected and passed both to the card and to CheckoutMessagingBody. On the composition that
 * builds a new query, collection starts from a loading response, and errorContent is skipped.
 */
package checkout.messaging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.checkout.signal.ErrorCategory
import app.content.ContextInput2
import app.content.LineOfBusiness2
import app.content.NotificationLocation
import app.content.OptionalContext
import app.content.PageLocation
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import navigation.ScreenIdentifiers
import optionals.AttachRecInputMapper
import queries.CheckoutMessagingQuery
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import flowstate.collectState
import java.util.UUID

/**
 * Loads the checkout messages for the given locations and shows them inside a [SectionCard].
 *
 * [errorContent] is shown only when the request was reused and its result is an error.
 */
@Composable
public fun CheckoutMessagingContent(
    baggageQuery: ContextInput2 = useContext(),
    notificationLocation: NotificationLocation,
    lineOfBusiness: LineOfBusiness2,
    pageLocation: PageLocation,
    optionalContext: AttachRecInputMapper<OptionalContext> = AttachRecInputMapper.absent(),
    optionalContextTitle: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    shouldRetry: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = CheckoutMessagingSingletons.errorPlaceholder,
    screenName: String = "CheckoutMessaging",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    checkoutSessionId: String,
    onPrimaryLinkClick: (checkoutSessionId: String) -> Unit,
    onSecondaryLinkClick: (checkoutSessionId: String) -> Unit,
    currentPage: String,
    errorCategory: ErrorCategory?,
    spacing: Dp,
    headerText: String?,
    footerText: String?,
    navigateToError: (ScreenIdentifiers) -> Unit,
    screenIdentifiers: ScreenIdentifiers,
    trackingId: String?,
) {
    // Read once per composition and handed to the fetch as its viewMetaData.
    val coroutineScope = CoroutineScopeProvider.currentNavigator

    // Set when the request below is created anew instead of taken from the composition.
    var isNewRequest = false
    // Keyed on the six query inputs, so other parameters such as spacing or callbacks never
    // trigger a refetch.
    val input = remember(
        notificationLocation,
        baggageQuery,
        lineOfBusiness,
        pageLocation,
        optionalContext,
        optionalContextTitle
    ) {
        // The flag is true only on a composition where remember runs this block, such as the first
        // composition or one where a key has changed. It is false on every later recomposition.
        isNewRequest = true
        CheckoutMessagingQuery(
                baggageQuery,
                notificationLocation,
                lineOfBusiness,
                pageLocation,
                optionalContext,
                optionalContextTitle
            )
    }

    // Keyed by sessionId, which by default comes from rememberSaveable and so keeps the same value
    // across recompositions.
    val controller = sharedUIViewModel<CheckoutMessagingQuery.Data>(
        options = shouldRetry,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = enabled,
        key = sessionId
    )

    // Restarts whenever input is a new instance, which ties each fetch to a rebuilt query.
    LaunchedEffect(input) {
        // A null cacheStrategy falls back to NONE and a null fetchStrategy falls back to
        // NETWORK_ONLY.
        controller.fetchQueryWithMetadata(
            query = input,
            cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            isForced = false,
            viewMetaData = coroutineScope
        )
    }

    val resultState =
        if (isNewRequest) {
            // A fresh query starts from LoadingResponse(null), so the card does not first show the
            // controller's earlier state for the old inputs.
            collectState(controller.state, LoadingResponse(null))
        } else {
            collectState(controller.state)
        }
    // The value is read once, so the body and the error check below both see the same response.
    val result = resultState.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = screenName,
        state = resultState,
    ) { sectionModifier, _ ->
        CheckoutMessagingBody(
            result = result,
            modifier = sectionModifier,
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = lineOfBusiness,
            notificationLocation = notificationLocation,
            onPrimaryLinkClick = onPrimaryLinkClick,
            onSecondaryLinkClick = onSecondaryLinkClick,
            currentPage = currentPage,
            errorCategory = errorCategory,
            spacing = spacing,
            headerText = headerText,
            footerText = footerText,
            navigateToError = navigateToError,
            screenIdentifiers = screenIdentifiers,
            trackingId = trackingId
        )
    }

    // On the composition that created the query, an ErrorResponse is shown only through the card.
    // errorContent runs once the query has been reused.
    if (!isNewRequest && result is ErrorResponse) {
        errorContent.invoke(result.throwable)
    }
}
