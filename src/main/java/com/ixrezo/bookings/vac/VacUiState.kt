/*
 * States VacScreen switches on: an error, or a chat with its config and options.
 */
package com.ixrezo.bookings.vac

import chat.ChatConfig
import chat.ChatOptions

sealed interface VacUiState{
    object Error: VacUiState
    data class Chat(val config: ChatConfig, val options: ChatOptions): VacUiState
}
