package com.ixrezo.bookings.utils.navigation

import android.content.Context

/**
 * The app's screen starts that shared screens (the notification center, the inbox, onboarding,
 * trips) ask for without knowing the activities behind them.
 */
interface INavUtilsWrapper {
    fun showAccountSignIn(context: Context)

    fun navigateToInboxConversationDetailActivity(context: Context, conversationId: String)
}
