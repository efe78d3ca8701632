package sollalio

import analytics.trackEvent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.core.layout.WindowWidthSizeClass
import cards.CardBackground
import cards.CardSize
import cards.CardStyle
import colors.ColorSpec
import colors.ThemeColors
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.SkeletonCard
import com.renvarix.egds.tokens.DesignTokens
import inputs.ContextInput
import invitefragments.CardModel
import invitefragments.RedirectUrlModel
import invitefragments.SortAndFilterBody
import invitequery.AncillaryRequest
import navigation.ActionEvent
import navigation.LocalNavigator
import queryoptions.QueryOptions
import app.graphql.Response2
import resultstate.rememberLastResult
import app.telemetry.ContentState
import sharedstate.RegisterSharedUI
import sharedui.LocalTrackingProvider
import sharedui.currentContextInput
import sharedui.sharedUIBatchingStateViewModel
import toolbar.ToolbarIcon
import toolbar.ToolbarSize
import toolbar.ToolbarType
import toolbarui.NavigationToolbar
import tracking.createTracking
import tripfragments.NavigationButton
import java.util.UUID

/**
 * Builds the request from the context and invite id alone; TripsSollaLioData keeps the result in
 * remember, so a new request object exists only when either input changes.
 */
fun newSollaLioQuery(context: ContextInput, inviteId: String) = AncillaryRequest(context, inviteId)

/**
 * Both TripsSollaLioView and TripsSollaLioData get their model through this helper with the same
 * fixed flags, so only the tag and query options differ between calls.
 */
@Composable
private fun getTripSollaLioSharedUIModel(tag: String, options: QueryOptions = QueryOptions.Defaults) =
    sharedUIBatchingStateViewModel<AncillaryRequest, AncillaryRequest.Response>(
        queryOptions = options, shouldFetchFromNetwork = false, needsAAPIB = false, sharedUIModuleTag = tag)

/**
 * The default tag is a random UUID kept by remember, so each call site has its own tag unless the
 * caller passes one explicitly.
 */
@Composable
fun TripsSollaLioView(modifier: Modifier = Modifier, sharedUIModuleTag: String = remember { UUID.randomUUID().toString() }, options: QueryOptions = QueryOptions.Defaults) {
    val data = getTripSollaLioSharedUIModel(sharedUIModuleTag, options)

    // Hands a lifecycle-aware State to the overload below, which does the rendering.
    TripsSollaLioView(modifier, data.state.collectAsStateWithLifecycle())
}

/**
 * Passing the same sharedUIModuleTag here and to TripsSollaLioView makes both call the helper with
 * that tag.
 */
@Composable
fun TripsSollaLioData(context: ContextInput = currentContextInput(),
                           inviteId: String,
                           sharedUIModuleTag: String = remember { UUID.randomUUID().toString() },
                           refreshKey: String = "",
                           strategy: CacheStrategy = CacheStrategy.NONE,
                           fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
                           queryOptions: QueryOptions = QueryOptions.Defaults,
                           onFailure: () -> Unit = { },
                           onSuccess: () -> Unit = { },
                           onRedirect: () -> Unit = { },
) {
    // Keyed on context and inviteId: a change to either rebuilds the query.
    val query = remember(context, inviteId) { newSollaLioQuery(context, inviteId) }
    // Only the tag and queryOptions reach the helper; strategy and fetchStrategy are used only for
    // the fetch below.
    val viewModel =
        getTripSollaLioSharedUIModel(sharedUIModuleTag, queryOptions)

    // This runs once per new state, so the matching callback fires once for each response;
    // a loading state calls nothing.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    LaunchedEffect(state) {
        when (state) {
            is Response2.ErrorResponse -> onFailure()
            is Response2.SuccessResponse -> onSuccess()
            is Response2.LoadingResponse -> Unit
        }
    }

    // The key joins refreshKey with the query's string form, so changing refreshKey from "" to "1"
    // reruns the fetch even when context and inviteId stay the same.
    LaunchedEffect(refreshKey + query) {
        viewModel.fetchQueryWithMetadata(query, strategy, fetchStrategy, true)
    }
}

@Composable
fun Toolbar(modifier:Modifier, response: AncillaryRequest.Response?) {
    val tracking = createTracking(LocalTrackingProvider.current)
    val activity = LocalActivity.current
    // The window size is only read when an activity is available.
    val widthSizeClass = activity?.let { currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass }
    val navigator = LocalNavigator.current
    // A missing activity leaves widthSizeClass null, and null is not COMPACT, so that case gets
    // LARGE; MEDIUM and EXPANDED widths also get LARGE.
    val toolbarSize = if (widthSizeClass != WindowWidthSizeClass.COMPACT) ToolbarSize.LARGE else ToolbarSize.SMALL
    // Null for a redirect or an empty response, because only the success and failure contents
    // supply a button.
    val navigationButton = response.navigationButton()

    // On back, the button's analytics event is tracked first, and only when a button exists;
    // navigation back always runs, and the accessibility text is null without a button.
    NavigationToolbar(
        modifier = modifier.testTag("TripsSollaLioView_NavToolbar"),
        toolbarOptions = ToolbarType.ToolbarOptions(toolbarSize),
        toolbarIcon = ToolbarIcon.BACK,
        toolbarNavAction = {
            navigationButton?.let { navButton ->
                trackEvent(tracking, navButton.analytics.event)
            }
            navigator.navigate(ActionEvent.Back)
        },
        contentDescription = navigationButton?.accessibility
    )
}

/**
 * Placeholder shown while no result is available, made of four skeleton cards stacked from the
 * top.
 */
@Composable
private fun LoadingSkeleton(modifier: Modifier) {
    Column(
        modifier = modifier
            .padding(DesignTokens.spacing)
            .testTag("TripsSollaLioView_LoadingSkeleton"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SkeletonCard(
            false,
            CardStyle.Filled.Primary(CardBackground.Themed(ThemeColors.Surface)),
            Modifier
                .padding(bottom = DesignTokens.spacing)
        ) { }

        // Only this card has a fixed size; the other three use SkeletonCard's default size.
        SkeletonCard(
            false,
            CardStyle.Plain,
            Modifier
                .padding(bottom = DesignTokens.spacing),
            size = CardSize.Fixed(DesignTokens.sizing, null)
        ) { }

        // The last two cards take no modifier, so they get no bottom padding.
        SkeletonCard(false, CardStyle.Filled.Primary(CardBackground.Custom(ColorSpec.Solid()))) { }

        SkeletonCard(false, CardStyle.Filled.Secondary(CardBackground.Custom(ColorSpec.Solid()))) { }
    }
}

@Composable
private fun SollaLioView(modifier: Modifier, response: AncillaryRequest.Response?) {
    Column(
        modifier = modifier.testTag("TripsSollaLioView"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The toolbar is drawn in every state, including loading, so back navigation is available
        // before data arrives.
        Toolbar(modifier, response)
        when (val responseBody = response.result()) {
            // Reached both before any response and when a response has none of the three contents.
            null -> LoadingSkeleton(modifier)
            is CardModel -> CustomerNotificationContent(cardModel = responseBody)
            is SortAndFilterBody -> NotificationBanner(response = responseBody)
            is RedirectUrlModel -> {
                // Comes from link.uri.value on the redirect model.
                val url = responseBody.url()
                val navigator = LocalNavigator.current

                // This navigation runs in an effect keyed on the url, so it happens once
                // per redirect rather than on each recomposition.
                LaunchedEffect(url) {
                    navigator.navigate(action = ActionEvent.Redirect(url))
                }
            }
        }


    }
}

@Composable
fun TripsSollaLioView(modifier: Modifier, state: State<Response2<AncillaryRequest.Response>>) {
    // The view renders the remembered result, whereas RegisterSharedUI below receives the raw
    // current state.value.
    val response = rememberLastResult(state)
    // Visibility is always reported as VisibleState, whatever the response holds.
    RegisterSharedUI(moduleTag = "SharedUIAndroid_SollaLioQuery", response = state.value) { ContentState.VisibleState }

    SollaLioView(modifier = modifier,
        response = response.data)
}

/**
 * Like the two helpers below, this reads one branch of sollaLio.content; result() and
 * navigationButton() check them in a fixed order.
 */
private fun AncillaryRequest.Response.sellaToSollaLioFailureResponse() = sollaLio.content.failure

private fun AncillaryRequest.Response.sellaToSollaLioSuccessResponse() = sollaLio.content.success

private fun AncillaryRequest.Response.sellaToSollaLioRedirectResponse() = sollaLio.content.redirect

/**
 * Used as the key of the redirect effect, so a new url triggers a new navigation.
 */
private fun RedirectUrlModel.url() = link.uri.value

// Success first, then failure, then redirect; null while nothing has loaded.
private fun AncillaryRequest.Response?.result(): Any? =
    (this?.sellaToSollaLioSuccessResponse() ?: this?.sellaToSollaLioFailureResponse()) ?: this?.sellaToSollaLioRedirectResponse()

/**
 * Checks the success header first and falls back to the failure header, following the order that
 * result() uses.
 */
private fun AncillaryRequest.Response?.navigationButton(): NavigationButton? =
    (this?.sellaToSollaLioSuccessResponse()?.data?.header?.toolbar?.navigation?.button) ?: (this?.sellaToSollaLioFailureResponse()?.data?.header?.toolbar?.navigation?.button)
