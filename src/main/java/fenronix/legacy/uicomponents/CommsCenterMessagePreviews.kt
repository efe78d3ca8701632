/*
 * Renders a message-preview screen from a query response held in a Compose State, inside a
 * Scaffold whose top bar, content and snackbar host each read that response. Loading shows three
 * skeleton rows. An error publishes a banner event and logs each error once per response. A
 * success shows, in priority order, an empty state, a banner or the card list, and logs telemetry.
 * A refresh signal, subscribed once, dismisses any visible snackbar before calling onRefresh.
 * Clicking a card first swaps in its refreshed copy in local list state, then emits an OpenMessage
 * action.
 */
package fenronix.legacy.uicomponents

import actions.CommsCenterAction
import actions.OnPageView
import actions.OnScreenVisible
import analytics.CommsCenterAnalytics
import analytics.CommsCenterPage
import analytics.ImpressionLogger
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import callbacks.RefreshAction
import com.eg.zenlatro.fenronix.R
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.SectionDivider
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import defaults.NoOpRefreshAction
import events.RefreshMessagesEvent
import events.ShowBannerEvent
import fragments.BannerFragment
import heading.StylizedHeading
import locals.LocalSignalProvider
import locals.LocalTelemetryProvider
import locals.LocalTrackingContext
import mappers.bannerOf
import mappers.emptyStateOf
import mappers.emptyStateTitle
import mappers.headingOf
import mappers.impressionsOf
import mappers.messagesOf
import mappers.refreshedCard
import models.StylizedText
import queries.TripViewModel
import app.graphql.Response2
import skeleton.MessagePreviewSkeleton
import telemetry.TelemetryEvent
import telemetry.TelemetryLevel
import theme.AppTheme
import tracking.createActionTracker
import typography.TextWeight

@Composable
fun CommsCenterMessagePreviews(
    state: State<Response2<TripViewModel.Response>>,
    onRefresh: RefreshAction = NoOpRefreshAction,
    onAction: (CommsCenterAction) -> Unit,
) {
    val signalProvider = LocalSignalProvider.current
    val provider: TelemetryProvider = LocalTelemetryProvider.current
    // The scope is remembered across recompositions and cancelled when this composable leaves
    // composition, so the refresh subscription and snackbar handling stop with the screen.
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()

    // kept so the refresh signal can dismiss the snackbar currently shown
    var snackbarHostState: SnackbarHostState? = null

    // state.value is read inside both the topBar and content slots, so each slot recomposes on its
    // own when the response changes.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            Heading(getHeadingStylizedText(state))
        },
        snackbarHost = { hostState ->
            snackbarHostState = hostState
            SnackbarHost(
                hostState = hostState,
                snackbar = { data -> Snackbar(data) }
            )
        },
        contentColor = ColorTokens.scaffoldContentColor,
        content = { padding ->
            SnackbarActionHandler(scaffoldState.snackbarHostState, coroutineScope) {
                // onRefresh is handed to SnackbarActionHandler together with the scaffold's
                // snackbar host and scope; the refresh signal at the bottom calls the same
                // callback.
                onRefresh()
            }
            when (val response = state.value) {
                is Response2.SuccessResponse -> {
                    MessagePreviewsSuccess(
                        response = response,
                        provider = provider,
                        padding = padding,
                        onAction = onAction,
                    )
                }

                is Response2.LoadingResponse -> {
                    ShimmerEffect()
                }

                is Response2.ErrorResponse -> {
                    ShowBanner(bannerOf(response))
                    // Keyed on the response, so the errors are logged once per distinct error
                    // response rather than on every recomposition; a null errors list logs
                    // nothing.
                    LaunchedEffect(response) {
                        response.errors?.forEach {
                            provider.log(
                                TelemetryEvent("SharedUIAndroid_FenroNixMessagesQuery", TelemetryLevel.ERROR),
                                mapOf("error" to it.message)
                            )
                        }
                    }
                }
            }
        }
    )
    // A constant key makes this subscription start once per entry into composition, not once per
    // recomposition.
    LaunchedEffect(true) {
        signalProvider.subscribe(RefreshMessagesEvent::class, coroutineScope) {
            // The host is only captured once the snackbarHost slot has composed; until then the
            // null-safe call skips dismissal and the refresh still runs.
            snackbarHostState?.currentSnackbarData?.dismiss()
            onRefresh()
        }
    }
}

@Composable
private fun Heading(heading: StylizedText?) {
    // A null heading renders nothing at all, not even the divider; loading still gets a non-null
    // empty heading, so the bar keeps its height.
    heading?.let {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .height(DesignTokens.headingHeight)
                    .fillMaxWidth()
                    .background(AppTheme.colors.headingBackground)
                    .padding(
                        start = DesignTokens.headingStartPadding,
                        end = DesignTokens.headingEndPadding,
                    ),
                verticalArrangement = Arrangement.Center,
            ) {
                StylizedHeading(text = it)
            }
            SectionDivider(Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun MessagePreviewsSuccess(
    response: Response2.SuccessResponse<TripViewModel.Response>,
    provider: TelemetryProvider,
    padding: PaddingValues,
    onAction: (CommsCenterAction) -> Unit,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        MessagePreviewsSuccessContent(response, provider, padding, onAction)
    }
}

@Composable
private fun MessagePreviewsSuccessContent(
    response: Response2.SuccessResponse<TripViewModel.Response>,
    provider: TelemetryProvider,
    padding: PaddingValues,
    onAction: (CommsCenterAction) -> Unit,
) {
    val actionTracker = createActionTracker(LocalTrackingContext.current)
    val impressionLogger = ImpressionLogger(actionTracker, CommsCenterPage)
    // The when below is ordered: an empty state wins over a banner, and a banner wins over the
    // list. For example, a response with no empty state, a banner and five cards shows only the
    // banner and logs no "success" count. If all three are null, nothing is rendered or logged
    // here.
    val emptyState = emptyStateOf(response.data)
    val messages: List<TripViewModel.Card>? = messagesOf(response)

    when {
        // empty state
        emptyState != null -> {
            populateEmptyStateCard(emptyState, impressionLogger, onAction)
            // This log is made directly in composition, so it repeats each time this function
            // recomposes. A null empty-state type is logged as an empty string.
            provider.log(
                TelemetryEvent("SharedUIAndroid_FenroNixMessagesQuery", TelemetryLevel.INFO),
                mapOf(
                    "empty_state_title" to emptyStateTitle(emptyState),
                    "empty_state_type" to (emptyState.type?.name ?: "")
                )
            )
        }

        // show banner when there is no empty state
        bannerOf(response) != null -> {
            // bannerOf is evaluated again here and in the log below, not reused from the
            // condition.
            ShowBanner(bannerOf(response))

            provider.log(
                TelemetryEvent("SharedUIAndroid_FenroNixMessagesQuery", TelemetryLevel.INFO),
                mapOf(
                    "banner" to (bannerOf(response)?.message ?: "")
                )
            )
        }

        // show message preview listings
        messages != null -> {
            MessageListing(
                padding = padding,
                messages = messages,
                onAction = onAction,
            )
            // The count is logged as a string, e.g. five cards give "5".
            provider.log(
                TelemetryEvent("SharedUIAndroid_FenroNixMessagesQuery", TelemetryLevel.INFO),
                mapOf("success" to messages.count().toString())
            )
        }
    }

    OnScreenVisible {
        // Impressions are derived from the whole response and handed to OnScreenVisible,
        // independent of which branch above was shown.
        impressionLogger.logImpressions(impressionsOf(response))
    }
    // analytics is nullable, as the safe call on eventName below shows; a null eventName is passed
    // through to trackPageView as is.
    val backdropTracker = response.data.fenroNix.messagesPage.analytics
    OnPageView(analytics = backdropTracker) {
        CommsCenterAnalytics.trackPageView(
            actionTracker,
            provider,
            response.data.fenroNix.messagesPage.analytics?.eventName,
        )
    }
}

@Composable
fun ShimmerEffect() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Three fixed placeholder rows, each with the same side, top and bottom spacing.
        repeat(3) {
            Row(
                modifier = Modifier.padding(
                    start = DesignTokens.spacingSide,
                    top = DesignTokens.spacingTop,
                    end = DesignTokens.spacingSide,
                    bottom = DesignTokens.spacingBottom,
                ),
                horizontalArrangement = Arrangement.Start,
            ) {
                MessagePreviewSkeleton()
            }
        }
    }
}

@Composable
private fun ShowBanner(banner: BannerFragment?) {
    val bus = LocalSignalProvider.current
    // Publishing happens directly in composition, so the event is sent again on every composition
    // of this call, including with a null banner.
    bus.publish(ShowBannerEvent(banner))
}

@Composable
private fun MessageListing(
    padding: PaddingValues,
    messages: List<TripViewModel.Card>,
    onAction: (CommsCenterAction) -> Unit,
) {
    val context = LocalContext.current
    // Seeded from the messages list so local card updates survive recomposition; a new messages
    // argument reseeds it while this stays in composition.
    val messageState = remember(messages) { mutableStateOf(messages) }
    LazyColumn(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize(),
    ) {
        // Card ids serve as LazyColumn keys, so they must be unique within the list; Compose
        // rejects duplicate keys.
        items(
            items = messageState.value,
            key = { message -> message.id },
        ) { message ->
            CommsCenterMessageCard(message) { cardId: String ->
                updateMessageCard(
                    messages = messageState,
                    // replace the clicked card with its updated copy
                    updatedCard = refreshedCard(message),
                )
                // The local swap happens before the action is emitted, so the list already holds
                // the refreshed card when OpenMessage runs; the id sent is the one the card
                // reports, not read from message.
                onAction(CommsCenterAction.OpenMessage(context, cardId))
            }
        }
    }
}

/**
 * Composable because the error branch reads a string resource, which needs composition.
 */
@Composable
private fun getHeadingStylizedText(state: State<Response2<TripViewModel.Response>>): StylizedText? =
    when (val response = state.value) {
        is Response2.SuccessResponse -> headingOf(response.data)

        is Response2.LoadingResponse -> toHeadingText("")

        is Response2.ErrorResponse ->
            toHeadingText(
                text = stringResource(R.string.toolbar_inbox_default)
            )
    }

private fun updateMessageCard(
    messages: MutableState<List<TripViewModel.Card>>,
    updatedCard: TripViewModel.Card
) {
    // Only the first card with a matching id is replaced; with no match (index -1) the state is
    // left untouched.
    val index = messages.value.indexOfFirst { it.id == updatedCard.id }
    if (index != -1) {
        // copy the list and swap in the updated card
        val updatedMessages = messages.value.toMutableList()
        updatedMessages[index] = updatedCard
        messages.value = updatedMessages
    }
}

/**
 * Builds heading text with medium weight and the given font-size token; the two null arguments are
 * passed as they stand.
 */
fun toHeadingText(text: String) =
    StylizedText(text, null, TextWeight.MEDIUM, "font__size__400", null)
