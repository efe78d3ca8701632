/*
 * Contract for opening chat from a NavigateToChatGptAction. Implementers receive the Context, the
 * navigation controller and the entry point, plus an initial prompt passed separately from the
 * action.
 */
package com.ixrezo.bookings.androidcommon.chatgpt

import android.content.Context

import com.ixrezo.bookings.androidcommon.action.NavigateToChatGptAction

import navigation.AppNavController

/**
 * Handles navigation for a [NavigateToChatGptAction].
 */
interface NavigateToChatGptActionHandler {
    fun handleNavigateToChatGptAction(
        action: NavigateToChatGptAction,
        context: Context,
        navController: AppNavController,
        entryPoint: ChatGptEntryPoint,
        initialPrompt: String
    )
}
