/*
 * Builds the inbox screen from a view model's list of template components and routes user events.
 * InboxScreen gets a Hilt view model, provides a coroutine scope from its view metadata, collects
 * the component list as lifecycle-aware state, and hands it to a column that renders each entry
 * through the component manager. Events flow back up through one handler. Conversation, read and
 * reminder events go to the view model, and contextual events go to the caller's navigation
 * callback.
 */
package com.ixrezo.inbox.screen.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.card.actions.FenroNixEvent
import app.card.actions.InboxAppContext
import com.eg.android.core.template.models.TemplateComponent
import com.ixrezo.inbox.screen.template.InboxComponentManager
import com.ixrezo.inbox.screen.template.viewmodel.InboxViewModel
import screenhost.ScreenHostKt
import scopes.CoroutineScopeProvider
import choreography.ChoreographyConfig

@Composable
fun InboxScreen(
    inboxAppContext: InboxAppContext,
    onInboxNavigation: (FenroNixEvent.ContextualEvent) -> Unit,
) {
    val viewModel: InboxViewModel = hiltViewModel()

    CoroutineScopeProvider.Provide(viewModel.viewMetadata) {
        ScreenHostKt.ScreenHost(CoroutineScopeProvider.current()) {
            // Collection pauses while the lifecycle is below STARTED, and each newly emitted list
            // recomposes the column.
            val components by viewModel.templateComponents.collectAsStateWithLifecycle()
            // The handler tries its when branches in order, so an event matching more than one
            // branch goes to the first match. Events matching none are dropped.
            InboxComponents(
                inboxComponentManager = viewModel.componentManager,
                inboxComponents = components,
                inboxAppContext = inboxAppContext,
                screenEventHandler = { event ->
                    when (event) {
                        is FenroNixEvent.ConversationSelected -> viewModel.onConversationClick(event)
                        is FenroNixEvent.ReadAction -> viewModel.onEntryPointAction(event)
                        is FenroNixEvent.ContextualEvent -> onInboxNavigation(event)
                        is FenroNixEvent.ReminderAction -> viewModel.onPushNotificationAction(event)
                        else -> {}
                    }
                },
            )
        }
    }
}

@Composable
private fun InboxComponents(
    inboxComponentManager: InboxComponentManager,
    inboxComponents: List<TemplateComponent>,
    inboxAppContext: InboxAppContext,
    screenEventHandler: (FenroNixEvent) -> Unit,
) {
    InboxTemplateComponentsColumn(
        inboxComponentManager = inboxComponentManager,
        inboxComponents = inboxComponents,
        inboxAppContext = inboxAppContext,
        screenEventHandler = screenEventHandler,
    )
}

@Composable
private fun InboxTemplateComponentsColumn(
    inboxComponentManager: InboxComponentManager,
    inboxComponents: List<TemplateComponent>,
    inboxAppContext: InboxAppContext,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    screenEventHandler: (FenroNixEvent) -> Unit,
) {
    Column {
        // Components render in list order, with one manager lookup per item on every
        // recomposition. An empty list yields an empty Column, and every component shares the same
        // default ChoreographyConfig from this call.
        for (inboxComponent in inboxComponents) {
            val component = inboxComponentManager.getComponent(inboxComponent)
            component.ComponentView(
                modifier = Modifier,
                inboxAppContext = inboxAppContext,
                choreographyConfig = choreographyConfig,
                screenEventHandler = screenEventHandler,
            )
        }
    }
}
