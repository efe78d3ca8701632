/*
 * Renders a conversation detail screen as a scaffold whose top bar depends on the subtype of the
 * state's model and whose body picks one of two chat paths by the enableMPChatInbox flag; a
 * separate error screen and a conversation type mapping sit beside it. Card and participant ids
 * come from uiState, falling back to empty strings when it is null. The communication-centre path
 * reports the chat's list state through a callback, which replaces changingState so the toolbar
 * follows the chat's own list; the inbox path never reports one.
 */
package com.ixrezo.bookings.notification

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import c83.e_2
import com.ixrezo.bookings.notification.model.ConversationTopBarUiState
import com.ixrezo.bookings.notification.util.FenroNixConversationAction
import com.ixrezo.bookings.notification.util.FenroNixConversationActionHandler
import com.renvarix.egds.tokens.c_2
import dz1.g_2
import f83.a_2
import j83.f_2
import kf0.c70_2
import kf0.f70_2
import kf0.g40_2
import kf0.t60_2
import l83.j_2
import l83.p_2
import ly1.q1_2
import na.w0_2
import vy1.b_2
import vy1.h_2
import vy1.s_2

@Composable
fun FenroNixConversationComponentDetail(
    modifier: Modifier = Modifier,
    uiState: ConversationTopBarUiState?,
    conversationDataSource: a_2,
    actionHandler: FenroNixConversationActionHandler,
    isOnAppShellLandscapeMode: Boolean = false,
    enableMPChatInbox: Boolean = false,
    onBackClick: () -> Unit,
    onMarkAsSeen: () -> Unit
) {
    // Keyed on uiState, so the effect restarts only when the state changes by equality;
    // onMarkAsSeen then fires once per distinct non-null state rather than on every recomposition,
    // and a null state is skipped.
    LaunchedEffect(uiState) {
        if (uiState != null) {
            onMarkAsSeen()
        }
    }
    // Only the starting value for changingState; with the inbox flag on it is never replaced, so
    // the toolbar keeps this locally remembered state.
    val lazyListState = rememberLazyListState()
    // Latest chat list state, shared with the toolbar
    var changingState by remember { mutableStateOf(lazyListState) }
    Scaffold(
        modifier = modifier,
        topBar = {
            FenroNixConversationToolbar(
                uiState?.model,
                onBackClick,
                actionHandler,
                changingState
            )
        },
        content = {
            if (enableMPChatInbox) {
                // The inbox path also receives the data source and conversation type but takes no
                // list-state callback.
                ChatUsingInboxEntry(
                    conversationDataSource = conversationDataSource,
                    cardId = uiState?.cardId ?: "",
                    participantId = uiState?.participantId ?: "",
                    conversationType = uiState?.conversationType,
                    isOnAppShellLandscapeMode = isOnAppShellLandscapeMode
                )
            } else {
                // A null uiState yields empty card and participant ids here rather than skipping
                // the chat.
                ChatUsingCommunicationCentre(
                    cardId = uiState?.cardId ?: "",
                    participantId = uiState?.participantId ?: "",
                    isOnAppShellLandscapeMode = isOnAppShellLandscapeMode,
                    onLazyStateChanged = {
                        if (it.m().value != null) {
                            // Runs only when the reported value is non-null; writing the mutable
                            // state recomposes the top bar with the chat's list state.
                            changingState = it.m().value as LazyListState
                        }
                    }
                )
            }
        })
}

@Composable
private fun FenroNixConversationToolbar(
    uiState: g_2?,
    onBackClick: () -> Unit,
    actionHandler: FenroNixConversationActionHandler,
    lazyListState: LazyListState
) {
    val context = LocalContext.current

    // Only the two model subtypes get a top bar; null or any other value renders nothing.
    when (uiState) {
        is g_2.b_2 -> {
            val modifier = Modifier
                .padding(top = c_2.u5())
                .testTag("SupplierTopBar")
            s_2.k(
                uiState,
                {
                    // The context is captured at composition and passed along with two values from
                    // the state; the safe call lets the third argument be null.
                    actionHandler.handle(
                        FenroNixConversationAction.ViewBookingDetails(
                            context,
                            uiState.h(),
                            uiState.g()?.a()
                        )
                    )
                },
                onBackClick,
                modifier,
                lazyListState
            )
        }

        is g_2.a_2 -> {
            val modifier = Modifier
                .padding(top = c_2.u5())
                .testTag("TripCollaborationTopBar")
            // The lambda forwards whatever it receives, together with the context, to the handler.
            h_2.f(uiState, { actionHandler.handle(context, it) }, onBackClick, modifier)
        }

        else -> {}
    }
}

@Composable
internal fun ChatUsingCommunicationCentre(
    cardId: String,
    participantId: String,
    isOnAppShellLandscapeMode: Boolean,
    onLazyStateChanged: (p_2) -> Unit = {}
) {
    // Built from the card and participant ids only; the inbox variant also sets a conversation
    // type id.
    val conversationModel = t60_2(
        cardId = w0_2.b(cardId),
        participantId = w0_2.b(participantId)
    )

    val chatProps = j_2(conversationModel = conversationModel)
    f_2.h(
        props = chatProps,
        isOnAppShellLandscapeMode = isOnAppShellLandscapeMode,
        onLazyStateChanged = onLazyStateChanged,
        onEvent = {}
    )
}

@Composable
internal fun ChatUsingInboxEntry(
    conversationDataSource: a_2,
    cardId: String,
    participantId: String,
    conversationType: g40_2?,
    isOnAppShellLandscapeMode: Boolean
) {
    val conversationModel = t60_2(
        cardId = w0_2.b(cardId),
        conversationTypeId = w0_2.b(getConversationTypeEnum(conversationType)),
        participantId = w0_2.b(participantId)
    )
    // Unlike the communication-centre path, the inbox props carry RESUME_CONVERSATION as the entry
    // point type.
    val chatProps = j_2(
        conversationModel = conversationModel,
        entryPointType = c70_2.RESUME_CONVERSATION
    )
    // Both chat paths pass an empty onEvent lambda, so any events they emit are ignored here.
    e_2.e(
        props = chatProps,
        conversationDataSource = conversationDataSource,
        isOnAppShellLandscapeMode = isOnAppShellLandscapeMode,
        onEvent = {}
    )
}

@Composable
fun FenroNixConversationErrorScreen(
    modifier: Modifier = Modifier,
    appContext: hy1.e_2,
    onClose: () -> Unit,
    tryAgainAction: () -> Unit,
) {
    // The close callback goes to the top bar and the retry callback to the content, passed with
    // appContext and a null second argument.
    Scaffold(
        modifier = modifier,
        topBar = {
            b_2.b(onClose = onClose)
        },
        content = {
            q1_2.y(
                appContext,
                null,
                tryAgainAction
            )
        }
    )
}

/**
 * SUPPLIER and TRIP_COLLABORATION map to the same-named values; null or any other value falls back
 * to SUPPLIER, so a null conversationType from uiState produces SUPPLIER.
 */
internal fun getConversationTypeEnum(conversationType: g40_2?): f70_2 {
    return when (conversationType) {
        g40_2.SUPPLIER -> {
            f70_2.SUPPLIER
        }

        g40_2.TRIP_COLLABORATION -> {
            f70_2.TRIP_COLLABORATION
        }

        else -> {
            f70_2.SUPPLIER
        }
    }
}
