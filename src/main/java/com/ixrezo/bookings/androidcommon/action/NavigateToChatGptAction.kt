package com.ixrezo.bookings.androidcommon.action

/**
 * Opens the travel chat assistant; [initialPrompt] is the suggestion the traveller picked, or empty.
 */
class NavigateToChatGptAction(var initialPrompt: String = "")
