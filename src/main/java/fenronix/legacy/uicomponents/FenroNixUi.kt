/*
 * Renders a notifications screen in Compose from a query response. The state-driven FenroNix picks
 * a loading indicator, an error banner or the notifications tab view from the response and the
 * first block's failure header. The tab view keeps the card list, an error value and a
 * details-visible flag in remembered state, and hands setters to child composables so they can
 * change that state. Inside an impression effect, unseen cards are sent in a seen-state mutation;
 * on success, either a signal is published or a read event and callback fire, and the impression
 * is tracked either way. A second overload maps an optional context into inputs for
 * FenroNixScreen.
 */
package fenronix.legacy.uicomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import b32.AncillaryRequest
import b32.ListingsHeaderArgs
import b32.SeatSelectionState
import com.renvarix.egds.components.core.composables.LoadingIndicator
import com.renvarix.egds.tokens.TokenColor
import com.renvarix.egds.tokens.TokenSpacing
import app.cards.FeedCard
import h14.isEnabled
import h14.isVariantEnabled
import il2.InboxSignal
import app.providers.LocalSignalProvider
import app.providers.LocalTrackingProvider
import app.providers.rememberContextInput
import app.providers.sharedUIMutationsViewModel
import k14.PermissionRequester
import kh4.LoadingIndicatorType
import app.graphql.Response
import app.graphql.Response.ErrorResponse
import app.graphql.Response.LoadingResponse
import app.graphql.Response.SuccessResponse
import nk2.Analytics
import nk2.AnalyticsProvider
import app.card.actions.FenroNixAppContext
import app.card.actions.FenroNixEvent
import app.card.actions.ImpressionEffect
import app.card.actions.errorViewState
import pc.AttachRecInputMapper
import pj2.ExperimentKey
import mapping.extensions.getErrorDetails
import mapping.extensions.getFirstBlock
import mapping.extensions.getFirstImageUrl
import mapping.extensions.itemDetails
import calnovan.viewmodel.MutationViewModel2
import tk2.DefaultOnResumeCallback
import app.content.NotificationState
import app.content.OptionalContextInput
import yt0.rememberRequestContext
import z04.OnResumeCallback
import z22.FenroNixQuery
import z22.UpdateNotificationStateMutation

/**
 * When show is true, a service error view is built from the header and the retry action; otherwise
 * an offline view gets only the retry action. FenroNix passes internet availability as show, so
 * connectivity decides which view appears.
 */
@Composable
fun FenroNixErrorBanner(show: Boolean, header: ListingsHeaderArgs?, tryAgainAction: () -> Unit) {
    Column(modifier = Modifier) {
        if (show) {
            ServiceErrorView(state = errorViewState(header, tryAgainAction))
        } else {
            OfflineErrorView(onTryAgain = tryAgainAction)
        }
    }
}

@Composable
fun FenroNixLoadingView() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator(LoadingIndicatorType.Default)
    }
}

@Composable
fun FenroNixNotificationsTabView(
    state: SeatSelectionState,
    permissionHelper: PermissionRequester,
    header: AncillaryRequest?,
    fromNative: Boolean,
    showHeader: Boolean,
    onActionEvent: (FenroNixEvent) -> Unit,
    markNotificationsAsRead: () -> Unit
) {
    val tracker = Analytics(
        requireNotNull(LocalTrackingProvider.current).tracking,
        AnalyticsProvider
    )
    val inboxOnExperience = ExperimentKey.BookingConfirmationInbox.isEnabled()
    // The list is remembered without keys, so a new state or flag value does not rebuild it. Only
    // notificationsChanged, called from NotificationsList, replaces it.
    var notifications by remember { mutableStateOf(FeedCard.defaultList(state, inboxOnExperience)) }
    // Starts as the passed header and becomes null through errorCleared. Like the list, it ignores
    // later header values because remember has no keys.
    var error by remember { mutableStateOf(header) }
    Column(modifier = Modifier) {
        // NotificationsList sets this through detailsVisibleChanged, and it picks the header's top
        // padding.
        var detailsVisible by remember { mutableStateOf(false) }
        if (showHeader) {
            // Only the top value of the chosen spacing is used.
            val headerPadding = if (detailsVisible) TokenSpacing.alternate else TokenSpacing.standard
            FenroNixHeader(state.header.content.text, headerPadding.top)
        }
        // An empty list shows the empty state instead. NotificationsListImpression lives only in
        // the else branch, so then no seen mutation runs and no impression is tracked.
        if (notifications.isEmpty()) {
            NotificationsEmptyState(
                state.itemDetails(),
                permissionHelper,
                tracker,
                onActionEvent
            )
        } else {
            // The same view model instance goes to the impression composable and the list, so both
            // send mutations through one owner.
            val uiMutationsViewModel = sharedUIMutationsViewModel()
            NotificationsListImpression(
                list = notifications,
                viewModel = uiMutationsViewModel,
                onActionEvent = onActionEvent,
                markNotificationsAsRead = markNotificationsAsRead,
                trackImpression = { tracker.trackNotificationsImpression(state) }
            )
            // Each callback writes remembered state, which triggers recomposition with the new
            // list, error or padding.
            val notificationsChanged: (List<FeedCard>) -> Unit = { notifications = it }
            val errorCleared = { error = null }
            val detailsVisibleChanged = { visibleState: Boolean -> detailsVisible = visibleState }
            NotificationsList(
                notifications,
                uiMutationsViewModel,
                permissionHelper,
                tracker,
                notificationsChanged,
                error,
                errorCleared,
                detailsVisibleChanged,
                onActionEvent,
                fromNative
            )
        }
    }
}

@Composable
fun NotificationsListImpression(
    list: List<FeedCard>,
    viewModel: MutationViewModel2,
    onActionEvent: (FenroNixEvent) -> Unit,
    markNotificationsAsRead: () -> Unit,
    trackImpression: () -> Unit
) {
    val signalSource = LocalSignalProvider.current
    // This flag only chooses how a successful seen mutation is reported.
    val inboxOnExperience = ExperimentKey.InboxOnExperienceContainers.isVariantEnabled(true)
    val requestContext = rememberRequestContext()
    val contextInput = rememberContextInput()
    // Rebuilt on every recomposition from the current list. Example: three cards with two unseen
    // give two entries here.
    val drawNotificationSeen = list.filter { feedCard ->
        feedCard.isUnseen
    }
    ImpressionEffect {
        // With no unseen cards, no mutation is sent. Example: two unseen cards send one mutation
        // carrying both card ids with state SEEN.
        if (drawNotificationSeen.isNotEmpty()) {
            val cardIds = drawNotificationSeen.map { it.cardId }
            viewModel.executeMutation(
                UpdateNotificationStateMutation(contextInput, cardIds, NotificationState.SEEN),
                requestContext = requestContext
            ) { result ->
                if (result is SuccessResponse) {
                    // With inbox experience containers the read state is published as a signal instead of an action
                    if (inboxOnExperience) {
                        signalSource.publish(InboxSignal.NotificationsSeen)
                    } else {
                        onActionEvent(FenroNixEvent.OnAllNotificationsRead)
                        markNotificationsAsRead()
                    }
                }
            }
        }
        // Runs whether or not a mutation was sent, and does not depend on its result.
        trackImpression()
    }
}

@Composable
fun FenroNix(
    state: State<Response<FenroNixQuery.DataResult>>,
    contextProvider: OnResumeCallback = DefaultOnResumeCallback,
    notificationPermissionHelper: PermissionRequester,
    fenroNixAppContext: FenroNixAppContext,
    showHeader: Boolean,
    fromNative: Boolean,
    onAllNotificationsRead: () -> Unit,
    onAction: (FenroNixEvent) -> Unit
) {
    // Calls the callback on every resume of the hosting lifecycle, not just the first. The default
    // is DefaultOnResumeCallback.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        contextProvider.invoke()
    }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = TokenColor.surfaceColor
    ) {
        // This local composable captures fenroNixAppContext and onAction, so both error paths
        // build the banner with the same connectivity flag and retry event.
        @Composable
        fun ErrorBanner(header: ListingsHeaderArgs?) {
            FenroNixErrorBanner(
                show = fenroNixAppContext.isInternetAvailable,
                header = header,
                tryAgainAction = { onAction(FenroNixEvent.ErrorTryAgain) }
            )
        }

        when (val response = state.value) {
            is SuccessResponse -> {
                val firstBlock = response.data.getFirstBlock()
                // The tab view needs a first block that has no failure header. Example: a success
                // whose first block carries a failure header shows the banner with that header. A
                // success with no first block shows the banner with a null header.
                if (firstBlock != null && firstBlock.failure?.header == null) {
                    FenroNixNotificationsTabView(
                        state = firstBlock,
                        permissionHelper = notificationPermissionHelper,
                        header = response.data.getFirstImageUrl(),
                        fromNative = fromNative,
                        showHeader = showHeader,
                        onActionEvent = onAction,
                        markNotificationsAsRead = onAllNotificationsRead
                    )
                } else {
                    ErrorBanner(firstBlock?.failure?.header)
                }
            }
            is LoadingResponse -> FenroNixLoadingView()
            is ErrorResponse -> ErrorBanner(response.data.getErrorDetails())
        }
    }
}

@Composable
fun FenroNix(
    optionalContext: OptionalContextInput,
    notificationPermissionHelper: PermissionRequester,
    fenroNixAppContext: FenroNixAppContext,
    onAction: (FenroNixEvent) -> Unit
) {
    // Fixed values: header shown, fromNative false, and a no-op read callback. Only onAction
    // passes through from the caller.
    FenroNixScreen(
        inputs = AttachRecInputMapper.fromContext(optionalContext),
        notificationPermissionHelper = notificationPermissionHelper,
        fenroNixAppContext = fenroNixAppContext,
        showHeader = true,
        fromNative = false,
        onAllNotificationsRead = {},
        onAction = onAction
    )
}
