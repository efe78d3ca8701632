/*
 * Shows a chat entry point: a button, or an empty box when there is no trigger, plus a toolbar
 * sheet with a message list and an input area while a visibility state reads true.
 * CCUIControllerSheetEntry uses the caller's ControllerVisibilityState or makes its own, and hands
 * it to CCUISheetEntryWithTrigger. That button's tap handler sends an initial message at most once
 * and then calls show(). Dismissing the sheet calls hide(). That one state object is the only link
 * between the button and the sheet.
 */
package com.eg.zenlatro.aiagent.ccui.controller

import agent.rememberCCUIIsLoading
import agent.rememberCCUISendMessage
import agent.rememberCCUISendSystemMessage
import aiagent.ccui.sheet.ControllerVisibilityState
import aiagent.ccui.sheet.ConversationStrategy
import aiagent.ccui.sheet.SheetConfig
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.tallevel.components.ChatInputArea
import app.tallevel.components.MessageList
import app.tallevel.components.ccuiEntryButton
import app.tallevel.components.showToolbarSheet
import app.chat.ccui.CcuiControllerSheetEntryPointButtonTrigger
import app.chat.ccui.CcuiControllerChatView
import app.chat.ccui.CcuiControllerSheetEntryPoint
import kotlinx.coroutines.launch
import logging.Logger2

@Composable
fun CCUIControllerSheetEntry(
    modifier: Modifier,
    config: SheetConfig,
    sheetEntryPoint: CcuiControllerSheetEntryPoint,
    onDismissWithLazy: () -> Unit = {},
) {
    // A null trigger means no button is drawn, so the sheet can then only be opened by a
    // caller-supplied sheetSignal calling show().
    val trigger = sheetEntryPoint.trigger?.ccuiControllerSheetEntryPointButtonTrigger
    val chatView = sheetEntryPoint.chatView.ccuiControllerChatView
    val defaultComposables = sheetEntryPoint.toolbar.ccuiControllerSheetEntryPointToolbar

    // Internal signal used when the caller doesn't provide one.
    val effectiveSignal = remember { config.sheetSignal ?: ControllerVisibilityState() }
    // Collected with the lifecycle, so updates pause while the lifecycle is below STARTED. Every
    // show() or hide() on the signal recomposes this entry.
    val isVisible by effectiveSignal.visible.collectAsStateWithLifecycle()

    // Render entry button with trigger if available
    if (trigger != null) {
        CCUISheetEntryWithTrigger(
            modifier = modifier,
            config = config,
            sheetSignal = effectiveSignal,
            trigger = trigger,
        )
    } else {
        // No trigger available - render empty box
        Box(modifier = modifier)
    }

    // Render sheet when visible
    if (isVisible) {
        // Handle LAZY strategy: notify the caller when the sheet opens
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit inside the isVisible branch. It leaves composition when
            // the sheet hides, so it runs once for each opening, not once in total.
            if (config.conversationStrategy == ConversationStrategy.LAZY) {
                onDismissWithLazy.invoke()
            }
        }

        // Create sheet content
        val chatContent: @Composable () -> Unit = {
            SheetChatContent(
                chatView = chatView,
                onSendSystemMessage = rememberCCUISendSystemMessage(),
            )
        }

        val toolbarConfig = config.toolbarConfig

        // onDismiss only calls hide(). The resulting false visibility removes this branch, and the
        // sheet with it, on the next recomposition.
        showToolbarSheet(
            toolbar = defaultComposables,
            config = toolbarConfig,
            onDismiss = { effectiveSignal.hide() },
            content = chatContent,
        )
    }
}

/**
 * Renders the entry button. The first tap sends the trigger's initial
 * message, every tap shows the sheet.
 */
@Composable
private fun CCUISheetEntryWithTrigger(
    modifier: Modifier,
    config: SheetConfig,
    sheetSignal: ControllerVisibilityState,
    trigger: CcuiControllerSheetEntryPointButtonTrigger,
) {
    val coroutineScope = rememberCoroutineScope()
    val sendSystemMessage = rememberCCUISendSystemMessage()
    val sendUserMessage = rememberCCUISendMessage()

    // State for tracking initial message
    var hasSentInitialMessage by remember {
        mutableStateOf(
            false,
        )
    }

    // The same scope is handed to either the custom button or the default one.
    val promptScope = trigger.prompt.entryScope

    // If both texts exist, only the system message is sent. The flag is set before launching, so
    // fast repeated taps cannot send twice. A failed send is logged but leaves the flag true, so
    // it is not retried. When neither text exists, the flag stays false and each tap checks again.
    // show() runs on every tap, whatever happened above.
    val triggerInitialMessage: () -> Unit = {
        if (!hasSentInitialMessage) {
            // Extract any initial message from trigger
            val initialMessage = trigger.entry?.message
            val systemMessage = initialMessage?.systemMessage?.text
            val userMessage = initialMessage?.userMessage?.text

            if (systemMessage != null) {
                hasSentInitialMessage = true
                // The launch uses this composable's scope, so a send still pending is cancelled if
                // the button leaves composition.
                coroutineScope.launch {
                    try {
                        sendSystemMessage.invoke(systemMessage)
                    } catch (e: Exception) {
                        Logger2.logger.logError("Failed to send initial system message: $e")
                    }
                }
            } else if (userMessage != null) {
                hasSentInitialMessage = true
                coroutineScope.launch {
                    try {
                        sendUserMessage.invoke(userMessage)
                    } catch (e: Exception) {
                        Logger2.logger.logError("Failed to send initial user message: $e")
                    }
                }
            }
        }

        sheetSignal.show()
    }

    // Use custom entry button if provided, otherwise use default
    val customButton = config.customEntryButton
    // A custom button gets no modifier, so its layout is up to the caller's lambda.
    if (customButton != null) {
        customButton(
            promptScope,
            triggerInitialMessage,
        )
    } else {
        ccuiEntryButton(
            promptScope,
            triggerInitialMessage,
            modifier = modifier,
        )
    }
}

/**
 * Content slot for the sheet: message list above the input area.
 */
@Composable
private fun SheetChatContent(
    chatView: CcuiControllerChatView,
    onSendSystemMessage: (String) -> Unit,
) {
    // Inverted below to enable the input only while the agent is not loading.
    val isAgentBusy = rememberCCUIIsLoading()

    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().navigationBarsPadding().imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the list all the height left after the input area, so the input stays
        // at the bottom and the list scrolls above it.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            MessageList(messageList = chatView)
        }

        // Input area at bottom
        ChatInputArea(chatView, onSendSystemMessage, !isAgentBusy)
    }
}
