/*
 * Draws the closable Romie chat banner in one of three variants picked from TnLChatBannerData, and
 * draws nothing when no variant check matches. Before each dispatch through onAction, it sets
 * initialPrompt on the shared NavigateToChatGptAction.
 */
@file:JvmName("ChatGptBannerBlockComposerKt")

package com.ixrezo.bookings.androidcommon.chatgpt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import chatbanner.ChatBannerContent
import chatbanner.ChatBannerVariant
import chatbanner.ClosableChatBanner
import chatbanner.chatBannerSuggestions

import com.ixrezo.bookings.androidcommon.action.NavigateToChatGptAction
import com.ixrezo.bookings.androidcommon.uilistitem.TnLChatBannerData

@Composable
internal fun ComposeRomieBanner(
    data: TnLChatBannerData,
    selectedSuggestionState: MutableState<String>,
    blockAction: NavigateToChatGptAction,
    onAction: (Any) -> Unit
) {
    // The checks run in order, so if several are true the first match wins.
    val variant = when {
        data.isRomieVariant1() -> ChatBannerVariant.CARD
        data.isRomieVariant2() -> ChatBannerVariant.QUICK_REPLY
        data.isRomieVariant3() -> ChatBannerVariant.INPUT_FIELD
        else -> null
    }
    variant?.let {
        ClosableChatBanner(
            useSmallIcon = true,
            content = {
                ChatBannerContent(
                    banner = it,
                    suggestions = chatBannerSuggestions(),
                    selectedSuggestionState = selectedSuggestionState,
                    onChatNavigate = {
                        blockAction.initialPrompt = selectedSuggestionState.value
                        onAction(blockAction)
                    }
                )
            },
            onClosePillClick = {
                blockAction.initialPrompt = ""
                onAction(blockAction)
            }
        )
    }
}
