/*
 * Renders a ChatGptBannerItem block as either a Romie chat banner or a plain chat entry banner,
 * and sends a home-entry-shown tracking event when the box becomes visible. The block's action is
 * cast to NavigateToChatGptAction and handed to the Romie banner. That banner writes the chosen
 * suggestion into the action before passing it back through onAction.
 */
package com.ixrezo.bookings.androidcommon.chatgpt

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixrezo.bookings.androidcommon.action.NavigateToChatGptAction
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.ChatGptBannerItem

import chatentry.ChatEntryBanner

import tracking.trackVisibility

import wrapper.ContentWrapper

class ChatGptBannerBlockComposer(private val chatGptTracking: ChatGptTracking) : AbstractBlockComposer<ChatGptBannerItem>() {

    @Composable
    override fun Content(
        block: ChatGptBannerItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit
    ) {
        // This cast throws ClassCastException if the block carries any other action type.
        val blockAction = block.action as NavigateToChatGptAction
        // Holds the suggestion text picked in the Romie banner, starting empty; remember keeps it
        // across recompositions.
        val selectedSuggestionState = remember { mutableStateOf("") }
        val chatGptBannerModifier = modifier.trackVisibility(
            slotIdentifier = "ChatGptBannerIdentifier",
            isTemplate = true,
            onBecameVisible = {
                chatGptTracking.trackChatGptHomeEntryShown()
            },
        )
        Box(modifier = chatGptBannerModifier, contentAlignment = Alignment.Center) {
            val romieVariant = block.romieBannerTnLData
            // The Romie banner needs both the flag and non-null data. Otherwise the plain banner
            // shows, with a small icon when chatGptEnabled is true, and it dispatches the action
            // unchanged.
            if (block.romieEnabled && romieVariant != null) {
                ContentWrapper.Wrap {
                    ComposeRomieBanner(
                        data = romieVariant,
                        selectedSuggestionState = selectedSuggestionState,
                        blockAction = blockAction,
                        onAction = onAction,
                    )
                }
            } else {
                ChatEntryBanner(
                    useSmallIcon = block.chatGptEnabled,
                    onClick = { onAction(block.action) }
                )
            }
        }
    }
}
