/*
 * Builds the conversation detail screen and chooses whether it appears inside a full-width bottom
 * sheet or directly in the caller's layout, based on an experiment flag and an error check. The
 * screen body is a Scaffold with a top bar, a snackbar host that renders action buttons, and a
 * message list. All three share one remembered SnackbarHostState. Only the message list is wrapped
 * in a provider that resolves several experiments, stores each result under a target experiment
 * id, and exposes the result plus a travel-guide eligibility flag through composition locals.
 */
package conversation.detail.topbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.DialogProperties

import app.card.actions.FenroNixEvent
import app.card.actions.InboxAppContext
import app.card.actions.shouldRenderError

import app.providers.LocalContextInputProvider as LocalContextInput
import app.providers.LocalExperimentProvider
import app.providers.useContext as useAppendedContext

import bottomsheet.Sheet

import buttons.ButtonStyle

import com.renvarix.egds.components.core.composables.ActionButtons
import com.renvarix.egds.tokens.Tokens

import provider.ContextInputProvider

import experiments.ExperimentKey

import flags.isExperimentEnabled

import messages.detail.attachments.SeatSelectionDetail

import app.content.ContextInput2 as ContextInput
import notificationmodel.Abacus as ExperimentSetting

import sheetconfig.SheetConfig

import travelguide.LocalElligibleToRenderWebviewTravelGuide

/**
 * Main conversation detail screen, rendered inside the container chosen by [ConversationDetails].
 */
@Composable
fun ConversationDetailScreen(
    conversationId: String,
    inboxAppContext: InboxAppContext,
    onAction: (FenroNixEvent) -> Unit,
    onBackClick: () -> Unit,
) {
    // onBackClick doubles as the sheet's dismiss callback, so dismissing the sheet and the back
    // action both reach the same handler.
    ConversationDetails(onDismissRequest = onBackClick) {
        ConversationDetailScreenInternal(
            conversationId = conversationId,
            inboxAppContext = inboxAppContext,
            onAction = onAction,
            onBackClick = onBackClick,
        )
    }
}

/**
 * Renders the shared screen structure once a host has decided whether to wrap it.
 */
@Composable
private fun ConversationDetailScreenInternal(
    conversationId: String,
    inboxAppContext: InboxAppContext,
    onAction: (FenroNixEvent) -> Unit,
    onBackClick: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions. The same instance goes to the
    // top bar, the ActionButtons host and the message list, so snackbars shown from any of them
    // appear in this single host.
    val snackBarHostState = remember { SnackbarHostState() }

    Scaffold(
        topBar = {
            ConversationDetailTopBar(
                conversationId = conversationId,
                onAction = onAction,
                onBackClick = onBackClick,
                snackbarHostState = snackBarHostState,
            )
        },
        snackbarHost = {
            ActionButtons(
                snackbarHostState = snackBarHostState,
                modifier = Modifier.semantics { role = Role.Button },
                buttonStyle = ButtonStyle.ACTION_INLINE
            )
        },
        containerColor = Tokens.colorContainerDefault,
        contentColor = contentColorFor(Tokens.colorContainerDefault),
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
    ) { paddingValues ->
        ProvideConversationDetailsContext {
            // paddingValues from the Scaffold keep the list clear of the top bar and snackbar
            // area. Only this list sits inside ProvideConversationDetailsContext, so the top bar
            // and snackbar host keep the outer providers.
            ConversationDetailMessagesList(
                conversationId = conversationId,
                onAction = onAction,
                inboxAppContext = inboxAppContext,
                snackbarHostState = snackBarHostState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
            )
        }
    }
}

/**
 * Wraps the content in a full-width bottom sheet.
 */
@Composable
fun ConversationDetailSheet(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Outside taps do not dismiss the sheet. usePlatformDefaultWidth false lets fillMaxWidth span
    // the whole window, and decorFitsSystemWindows false lets content draw under system bars,
    // which the status-bar insets padding on the Scaffold then offsets.
    Sheet(
        configuration = SheetConfig.Custom(
            hasDragHandle = false,
            content = content
        ),
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        ),
        false,
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = onDismissRequest
    )
}


/**
 * Chooses the presentation shell for the conversation detail screen.
 *
 * Returns a full-width bottom sheet only when
 *   - the experiment to enable the container is set
 *   - the screen isn't rendering error
 */
@Composable
private fun ConversationDetails(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    val isContainerEnabled = ExperimentKey.InboxOnExperienceContainers.isExperimentEnabled(
        true
    )
    // Both conditions must hold. For example, with the experiment on but shouldRenderError() true,
    // the content renders inline without a sheet.
    val shouldRenderBottomSheet = isContainerEnabled && !shouldRenderError()

    if (shouldRenderBottomSheet) {
        ConversationDetailSheet(
            onDismissRequest = onDismissRequest,
            content = content,
        )
    } else {
        // No dismiss wrapper exists in this branch; onDismissRequest is used only by the sheet.
        content()
    }
}

/**
 * Overrides certain common providers so conversation detail renders with the features enabled for conversation detail
 */
@Composable
fun ProvideConversationDetailsContext(
    content: @Composable () -> Unit,
) {
    val experimentResolver = LocalExperimentProvider.current
    // The first key of each pair is resolved and logged, and its bucket value is stored under the
    // second key's id. The last pair maps InboxEnhancedHtml to itself, so its resolved value is
    // kept under its own id.
    val experimentsToSet = listOf(
        ExperimentKey.VrboInboxArrivalConfirmationV2 to
                ExperimentKey.VrboInboxArrivalConfirmationV2BackendTnL,
        ExperimentKey.InboxPaymentsHandlerCleanUp to
                ExperimentKey.InboxNewMobilePaymentLinks,
        ExperimentKey.InboxEnhancedHtml to
                ExperimentKey.InboxEnhancedHtml,
    ).map {
        ExperimentSetting(
            experimentResolver.resolveExperimentAndLog(it.first.id).bucketValue.value(),
            it.second.id
        )
    }

    // The resulting settings are appended to the existing context, giving the ContextInput that
    // the override below returns.
    val appendedContext = useAppendedContext(
        experimentsToSet
    )
    val providers = arrayOf(
        LocalElligibleToRenderWebviewTravelGuide provides SeatSelectionDetail.isEligibleToRenderWebviewTravelGuide(),
        LocalContextInput provides object : ContextInputProvider {
            // The anonymous provider returns the appendedContext captured in this composition, so
            // callers see the value from the latest recomposition.
            override fun contextInput(): ContextInput = appendedContext
        }
    )
    // The spread operator passes both overrides as varargs, and they apply only within content.
    CompositionLocalProvider(
        *providers,
        content = content,
    )
}
