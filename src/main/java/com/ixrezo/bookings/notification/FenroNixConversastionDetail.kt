/*
 * Renders a conversation detail screen with a top bar picked by the subtype of the UI model and a
 * chat body sent down one of two chat paths by enableMPChatInbox. The detail composable keeps a
 * LazyListState in remembered state and hands it to the toolbar. Only the communication-centre
 * path can replace that state. Both chat paths wrap the card and participant ids before building a
 * j_2 conversation path. A missing uiState turns those ids into empty strings. A separate error
 * composable wires a close handler and a retry action.
 */
package com.ixrezo.bookings.notification

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.z_2
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.r2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.u0_2

import com.ixrezo.bookings.notification.model.ConversationTopBarUiState
import com.ixrezo.bookings.notification.util.FenroNixConversationAction
import com.ixrezo.bookings.notification.util.FenroNixConversationActionHandler
import com.renvarix.egds.tokens.c_2

import dm2.e_2

import ga.w0_2

import gm2.a_2

import ii1.h2_2

import k0.b0_2

import km2.f_2

import mm2.j_2
import mm2.o_2

import si1.k0_2
import si1.r_2
import si1.x_2

import xb0.h10_2
import xb0.n30_2
import xb0.s30_2
import xb0.v30_2

/**
 * Error component: shows error state with back button and retry option
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FenroNixConversationErrorScreen(
    modifier: Modifier = Modifier,
    appContext: ci1.e_2,
    onClose: () -> Unit,
    tryAgainAction: () -> Unit,
    isFullTakeover: Boolean,
) {
    // onClose goes to the top bar's navigation click, and tryAgainAction goes to onRetry in the
    // body.
    r2_2.b(
        modifier = modifier,
        topBar = {
            r_2.d(
                onNavigationClick = onClose,
                isFullTakeover = isFullTakeover,
            )
        }
    ) {
        h2_2.x(
            appContext = appContext,
            modifier = null,
            onRetry = tryAgainAction,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FenroNixConversationComponentDetail(
    modifier: Modifier = Modifier,
    uiState: ConversationTopBarUiState?,
    conversationDataSource: a_2,
    actionHandler: FenroNixConversationActionHandler,
    isOnAppShellLandscapeMode: Boolean = false,
    enableMPChatInbox: Boolean = false,
    isFullTakeover: Boolean = false,
    onBackClick: () -> Unit,
    onMarkAsSeen: () -> Unit,
) {

    val scrollToBottomState = z_2.c()
    // The state starts from z_2.c(), and remember keeps the first value across recompositions.
    // Replacing the value later makes the toolbar recompose with the newer list state.
    val listState = remember {
        mutableStateOf<LazyListState>(scrollToBottomState)
    }

    // The block is keyed on uiState and calls onMarkAsSeen only when uiState is non-null, so
    // nothing is marked seen before a conversation model exists.
    b0_2.g(uiState) {
        if (uiState != null) {
            onMarkAsSeen()
        }
    }

    r2_2.b(
        modifier = modifier,
        topBar = {
            FenroNixConversationToolbar(
                uiState = uiState?.model,
                onBackClick = onBackClick,
                handler = actionHandler,
                listState = listState.value,
                isFullTakeover = isFullTakeover
            )
        },
        content = { paddingValues ->
            if (enableMPChatInbox) {
                // A null uiState gives empty cardId and participantId and a null conversationType,
                // which getConversationTypeEnum maps to SUPPLIER.
                ChatUsingInboxEntry(
                    dataSource = conversationDataSource,
                    cardId = uiState?.cardId ?: "",
                    participantId = uiState?.participantId ?: "",
                    conversationType = uiState?.conversationType,
                    isOnAppShellLandscapeMode = isOnAppShellLandscapeMode
                )
            } else {
                // This path sends no conversation type. Instead it reports conversation state back
                // so the toolbar can share the chat's list state.
                ChatUsingCommunicationCentre(
                    cardId = uiState?.cardId ?: "",
                    participantId = uiState?.participantId ?: "",
                    isOnAppShellLandscapeMode = isOnAppShellLandscapeMode,
                    onConversationState = { state ->
                        if (state.j().value != null) {
                            // Only a non-null reported list state replaces the current one.
                            // Otherwise the toolbar keeps the earlier state.
                            listState.value = state.j().value!!
                        }
                    }
                )
            }
        }
    )
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun FenroNixConversationToolbar(
    uiState: hi1.f_2?,
    onBackClick: () -> Unit,
    handler: FenroNixConversationActionHandler,
    listState: LazyListState?,
    isFullTakeover: Boolean
) {
    // The context is read once here and passed into every handler call made from the top bars.
    val context: Context = u0_2.g().current

    // An a_2 model sends each selected action to handler.handle with the context. A b_2 model
    // turns an icon click into ViewBookingDetails using f() as the booking id and e()?.a() as the
    // card view type. Null or any other subtype renders no top bar.
    when (uiState) {
        is hi1.f_2.a_2 -> x_2.f(
            topBarState = uiState,
            onActionSelected = { action ->
                handler.handle(context, action)
            },
            onBackClick = onBackClick,
            modifier = Modifier.padding(top = c_2.a.l5).testTag("TripCollaborationTopBar"),
        )

        is hi1.f_2.b_2 -> k0_2.k(
            topBarState = uiState,
            onIconClick = {
                handler.handle(
                    FenroNixConversationAction.ViewBookingDetails(
                        context,
                        bookingId = uiState.f(),
                        cardViewType = uiState.e()?.a()
                    )
                )
            },
            onBackClick = onBackClick,
            modifier = Modifier.padding(top = c_2.a.l5).testTag("SupplierTopBar"),
            listState = listState,
            isFullTakeOver = isFullTakeover
        )

        else -> {}
    }

}

@Composable
private fun ChatUsingInboxEntry(
    dataSource: a_2,
    cardId: String,
    participantId: String,
    conversationType: h10_2?,
    isOnAppShellLandscapeMode: Boolean,
) {
    // Each value is wrapped with w0_2.a.b. The nullable conversation type is first turned into a
    // non-null v30_2.
    val deepLinkingEntry = n30_2(
        cardId = w0_2.a.b(cardId),
        participantId = w0_2.a.b(participantId),
        conversationType = w0_2.a.b(getConversationTypeEnum(conversationType))
    )
    // Only the inbox path sets a destination type, RESUME_CONVERSATION.
    val communicationChannel = j_2(
        conversationPath = deepLinkingEntry,
        conversationDestinationType = s30_2.RESUME_CONVERSATION
    )

        // The sender listener is empty, so sent messages are not reported back to callers.
        e_2.e(
            deepLinkingEntry = communicationChannel,
            dataSource = dataSource,
            isLandscape = isOnAppShellLandscapeMode,
            messageSenderListener = {}
        )

}

@Composable
private fun ChatUsingCommunicationCentre(
    cardId: String,
    participantId: String,
    isOnAppShellLandscapeMode: Boolean,
    onConversationState: (o_2) -> Unit = { _ -> }
) {

    val dsta = w0_2.a
    // Unlike the inbox path, no conversation type is set on this entry.
    val deepLinkingEntry = n30_2(
        cardId = dsta.b(cardId),
        participantId = dsta.b(participantId)
    )

    val communicationChannel = j_2(
        conversationPath = deepLinkingEntry,
    )

    // onConversationState is forwarded unchanged, while onMessageSent does nothing.
    f_2.h(
        conversationPath = communicationChannel,
        isLandscape = isOnAppShellLandscapeMode,
        onConversationState = onConversationState,
        onMessageSent = {}
    )
}

/**
 * Only TRIP_COLLABORATION keeps its meaning. For example, null or any other h10_2 value becomes
 * SUPPLIER, so SUPPLIER is the fallback.
 */
fun getConversationTypeEnum(value: h10_2?): v30_2 {
    return when (value) {
        h10_2.TRIP_COLLABORATION -> v30_2.TRIP_COLLABORATION
        else -> v30_2.SUPPLIER
    }
}
