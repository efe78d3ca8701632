/*
 * Builds the inbox conversations list in Compose. ConversationsList makes a query state and a view
 * model, and refreshes the view model's shared query on resume, whenever the query state changes,
 * and on each Retry signal. It then collects the view model's UI state and passes it to
 * ConversationsListScreenContent, which can draw a heading and then shows a spinner, an empty
 * state, a populated list or an error view for that state. The error view publishes Retry through
 * the signal provider, and ConversationsList's subscription answers it, which closes the retry
 * loop. Clicks go either to the view model or straight to the caller, depending on layout and an
 * experiment.
 */
package conversations

import analytics.ConversationsAnalytics
import analytics.MessagesTabAnalytics
import analytics.MessagesTabPage
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.apollographql.apollo3.api.Optional
import com.eg.zenlatro.fenronix.R
import com.renvarix.egds.components.core.composables.Divider
import com.renvarix.egds.components.core.composables.LoadingIndicatorView
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.SpacingTokens

import batching.QueryOptions

import clickstream.trackingOf

import components.EmptyStateScreen
import components.ErrorView

import app.conversation.ConversationListViewModel

import eventtracking.trackEvent

import experimentation.isExperimentEnabled

import experiments.ExperimentKey

import graphql.BaggageQuery
import app.content.ContextInput2

import headings.toHeadingStyle

import app.card.actions.FenroNixEvent
import inbox.ImpressionEffect
import app.card.actions.InboxAppContext
import inbox.isPhone

import java.util.UUID

import kotlinx.coroutines.Dispatchers

import permissions.PermissionRequester

import progress.ProgressStyle

import queries.ConversationQueryState

import scope.rememberQueryScope

import selection.CardModel

import sharedui.LocalSignalProvider
import sharedui.LocalTelemetryProvider
import sharedui.LocalTrackingProvider
import sharedui.newBatchingViewModelStateKey
import sharedui.sharedUIBatchingStateViewModel

import signals.ConversationsSignal

import typography.TextSize
import typography.TextStyleSpec

import uimodels.HeadingData

@Composable
private fun getViewModelFactory(
    selectedConversationUseCase: CardModel,
): ConversationListViewModel.Factory.ConversationListViewModelFactory {
    // rememberSaveable keeps this random id across recomposition and saved-state restoration, so
    // the batching state requested below is looked up under the same id each time, not a new one
    // per composition.
    val batchingKey =
        rememberSaveable {
            UUID.randomUUID().toString()
        }

    val queryController = sharedUIBatchingStateViewModel(
        QueryOptions.BatchingDefault,
        id = batchingKey
    )

    // The layout and experiment flags are read during composition, but viewModel() uses the
    // factory only when it first creates the view model, so later changes do not reach an existing
    // instance.
    val isPhoneLayout = isPhone()

    val isContainersEnabled = ExperimentKey.InboxOnExperienceContainers.isExperimentEnabled()

    return ConversationListViewModel.Factory.ConversationListViewModelFactory(
        selectedConversationUseCase,
        queryController,
        isPhoneLayout,
        isContainersEnabled
    )
}

@Composable
private fun ConversationsListScreen(
    uiState: ConversationsUiState,
    selectedConversationUseCase: CardModel,
    permissionRequester: PermissionRequester,
    isContainers: Boolean,
    onConversationClick: (String) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
) {
    val tracking = trackingOf(LocalTrackingProvider.current)
    // remember has no keys, so the analytics object keeps the tracking captured on first
    // composition even if the provider later changes.
    val analyticsMvpTelemetry = remember {
        MessagesTabAnalytics(tracking, MessagesTabPage)
    }
    // Each UI state maps to exactly one view. Only the empty state gets the permission requester
    // and only the error state gets isContainers.
    when (uiState) {
        is ConversationsUiState.LoadingState -> Loading(
            modifier = Modifier.testTag("ConversationsScreenLoadingState")
        )

        is ConversationsUiState.EmptyState -> EmptyStateScreen(
            model = uiState.model,
            placement = PermissionRequester.Placement.COMMUNICATION_MESSAGES_TAB_EMPTY_STATE,
            permissionRequester = permissionRequester,
            onAction = onAction,
            onPushNotificationEnabledMessageTabEmptyStateImpressionAnalytic =
            analyticsMvpTelemetry::pushNotificationEnabledMessageTabEmptyStateImpression,
        )

        is ConversationsUiState.PopulatedState -> PopulatedConversationsListScreen(
            uiState = uiState,
            selectedConversationUseCase = selectedConversationUseCase,
            onConversationClick = onConversationClick,
            onAction = onAction,
        )

        is ConversationsUiState.ErrorState -> ConversationsListErrorScreen(
            uiState = uiState,
            isContainers = isContainers,
        )
    }
}

@Composable
fun ConversationsListScreenContent(
    modifier: Modifier,
    isExpanded: Boolean,
    uiState: ConversationsUiState,
    selectedConversationUseCase: CardModel,
    permissionRequester: PermissionRequester,
    isContainers: Boolean,
    onConversationClick: (String) -> Unit,
    onAction: (FenroNixEvent) -> Unit,

    ) {
    Surface(
        modifier = modifier
            .fillMaxSize()
            .testTag("ConversationsScreen"),
        color = ColorTokens.surface
    ) {
        Column {
            // The heading appears only in expanded mode. A null heading from the state still
            // renders, because ConversationsHeading falls back to a default string and a medium
            // heading style.
            if (isExpanded) {
                ConversationsHeading(headingData = uiState.heading())
            }
            ConversationsListScreen(
                uiState,
                selectedConversationUseCase = selectedConversationUseCase,
                permissionRequester = permissionRequester,
                isContainers = isContainers,
                onConversationClick = onConversationClick,
                onAction = onAction,
            )
        }
    }
}

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicatorView(ProgressStyle.Circular)
    }
}

@Composable
private fun PopulatedConversationsListScreen(
    uiState: ConversationsUiState.PopulatedState,
    selectedConversationUseCase: CardModel,
    onConversationClick: (String) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
) {
    val tracking = trackingOf(LocalTrackingProvider.current)
    val telemetryProvider = LocalTelemetryProvider.current
    val signalProvider = LocalSignalProvider.current

    // rememberUpdatedState lets the scroll effect below read the latest list without restarting
    // each time the list changes.
    val conversations by rememberUpdatedState(uiState.conversations)
    val selectedConversationId by selectedConversationUseCase.selectedId().collectAsStateWithLifecycle()

    // Logs the state's own tracker event when it has one, then always logs a conversations view
    // with the state's id.
    ImpressionEffect {
        uiState.tracker()?.let { tracker ->
            tracking.trackEvent(tracker)
        }

        ConversationsAnalytics.trackConversationsView(
            tracking,
            telemetryProvider,
            uiState.id(),
        )
    }

    val lazyListState = rememberLazyListState()

    // Scrolls to the selected conversation when a scroll target is pending.
    LaunchedEffect(selectedConversationId) {
        val index = conversations.indexOfFirst {
            it.id == selectedConversationId
        }
        // indexOfFirst returns -1 when the selected id is not in the list, and then no scroll
        // happens and markScrolled is not called. This effect restarts only when the selected id
        // changes, so a target that is missing now is not retried when the list later fills in.
        if (selectedConversationUseCase.getScrollTarget() != null && index >= 0) {
            lazyListState.scrollToItem(
                index = index,
            )
            selectedConversationUseCase.markScrolled()
        }
    }

    val isContainersEnabled = ExperimentKey.InboxOnExperienceContainers.isExperimentEnabled(true)

    // Keyed on isPopulatedNow, so the read action fires when that flag becomes true, including on
    // first composition if it is already true. With the experiment on, it goes out as a signal and
    // not through onAction.
    LaunchedEffect(uiState.isPopulatedNow) {
        if (uiState.isPopulatedNow) {
            if (isContainersEnabled) {
                signalProvider.publish(ConversationsSignal.ReadAction)
            } else {
                onAction(FenroNixEvent.ConversationsRead)
            }
        }
    }

    LazyColumn(
        modifier = Modifier.testTag("ConversationsScreenPopulatedList"),
        state = lazyListState,
    ) {
        ConversationsListContent(
            selectedConversationId = selectedConversationId,
            conversations = conversations,
            onConversationClick = onConversationClick,
        )
    }
}

@Composable
private fun ConversationsListErrorScreen(uiState: ConversationsUiState.ErrorState, isContainers: Boolean) {
    val source = LocalSignalProvider.current
    // The retry lambda only publishes ConversationsSignal.Retry. The actual refetch is done by the
    // subscriber in ConversationsList.
    ErrorView(isContainers = isContainers, model = uiState.model) {
        source.publish(ConversationsSignal.Retry)
    }
}

@Composable
private fun rememberQueryState(contextInput: ContextInput2): ConversationQueryState {
    val key = newBatchingViewModelStateKey()
    // A new ConversationQueryState is built only when the batching key or the context input
    // changes. A null context input becomes an absent localeContext, and each new instance
    // restarts the LaunchedEffect keyed on queryState in ConversationsList.
    return remember(key, contextInput) {
        ConversationQueryState(
            key,
            baggageQuery = BaggageQuery(
                Optional.absent(),
                Optional.present(100),
                Optional.absent(),
            ),
            localeContext = Optional.presentIfNotNull(contextInput),
        )
    }
}

@Composable
private fun ConversationsHeading(headingData: HeadingData?) {
    val modifier = Modifier
        .semantics {
            heading()
        }
        .fillMaxWidth()

    // Phones get the larger horizontal margin and other layouts the medium one. The vertical
    // padding is always small.
    val horizontalMargin = if (isPhone()) {
        SpacingTokens.spacingLarge
    } else {
        SpacingTokens.spacingMedium
    }

    Text(
        text = headingData?.text ?: stringResource(R.string.toolbar_inbox_default),
        style = headingData?.toHeadingStyle() ?: TextStyleSpec.Heading(TextSize.MEDIUM),
        modifier = modifier.padding(horizontal = horizontalMargin, vertical = SpacingTokens.spacingSmall),
    )
    Divider(
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
fun ConversationsList(
    modifier: Modifier,
    isExpanded: Boolean,
    inboxAppContext: InboxAppContext,
    onConversationClick: (String) -> Unit,
    onAction: (FenroNixEvent) -> Unit,
) {
    // The scope and queryState built here are the ones passed to every updateSharedQuery call
    // below.
    val scope = rememberQueryScope()
    val queryState = rememberQueryState(inboxAppContext.contextInput())
    val viewModel: ConversationListViewModel =
        viewModel(factory = getViewModelFactory(inboxAppContext.selectedConversationUseCase))

    // Refreshes the shared query each time the screen returns to the foreground, on top of the
    // refresh that runs when queryState changes.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.updateSharedQuery(queryState = queryState, scope = scope)
    }

    LaunchedEffect(queryState) {
        viewModel.updateSharedQuery(queryState = queryState, scope = scope)
    }

    val eventFlow = LocalSignalProvider.current
    // The Retry subscription starts once, so it reads queryState through this updated-state holder
    // and sees the current value without having to resubscribe.
    val currentQueryState by rememberUpdatedState(queryState)
    LaunchedEffect(Unit) {
        // The subscription lives in this effect's coroutine scope, so it ends when
        // ConversationsList leaves composition. Retry handlers run on the main dispatcher.
        eventFlow.subscribe(ConversationsSignal.Retry::class, this, Dispatchers.Main, null) {
            viewModel.updateSharedQuery(queryState = currentQueryState, scope = scope)
        }
    }

    val internalUiState by viewModel.uiState.collectAsStateWithLifecycle()

    // On phones the view model owns the selection, and the caller hears about it only through the
    // forwarding effect at the end.
    val useExposedInterface = isPhone()

    ConversationsListScreenContent(
        modifier = modifier,
        isExpanded = isExpanded,
        uiState = internalUiState,
        selectedConversationUseCase = inboxAppContext.selectedConversationUseCase,
        permissionRequester = inboxAppContext.permissionRequester,
        isContainers = inboxAppContext.isContainers,
        onConversationClick = if (
            useExposedInterface ||
            ExperimentKey.InboxOnExperienceContainers.isExperimentEnabled()
        ) {
            // On phones, or with the containers experiment on, clicks update the view model.
            // Otherwise the caller's callback receives the id directly.
            viewModel::onConversationClick
        } else {
            onConversationClick
        },
        onAction = onAction,
    )

    val internalSelectedConversationId by viewModel.getSelectedConversationIdFlow().collectAsStateWithLifecycle()

    // Forwards the view model's selection to the caller.
    LaunchedEffect(
        internalSelectedConversationId,
        internalUiState,
    ) {
        // The effect also restarts on every new UI state, so on phones the same selected id can be
        // passed to onConversationClick again after each state emission. On non-phone layouts with
        // the experiment on, clicks reach the view model but nothing is forwarded here.
        if (useExposedInterface) {
            onConversationClick(internalSelectedConversationId)
        }
    }
}
