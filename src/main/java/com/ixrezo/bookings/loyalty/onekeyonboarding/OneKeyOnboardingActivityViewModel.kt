/*
 * Declares what the onboarding activity uses: it collects oneKeyOnboardingQuerydata, where null
 * makes it finish, and calls resetOneKeyOnboardingQuerydata when the activity stops after a
 * sign-in request.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow
import queries.OneKeyOnboardingQuery

abstract class OneKeyOnboardingActivityViewModel : ViewModel() {

    abstract fun oneKeyOnboardingQuerydata(): StateFlow<OneKeyOnboardingQuery.Data?>
    abstract suspend fun fetchOneKeyUserData(): Unit
    abstract fun hasCompletedContextualOnboarding(): Boolean
    abstract fun contextualOnboardingSeen(): () -> Unit
    abstract fun markGenericOnboardingAsSeen(): () -> Unit
    abstract fun resetOneKeyOnboardingQuerydata(): Unit
}
