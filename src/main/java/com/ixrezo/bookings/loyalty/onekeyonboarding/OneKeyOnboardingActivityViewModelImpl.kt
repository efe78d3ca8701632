/*
 * Connects the activity's view model to three things: the onboarding repository, the seen-flags
 * and the user object. Query data is read from the repository's state flow and cleared through it.
 * The two mark methods return callbacks, so nothing is recorded until the caller invokes one.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding

import queries.OneKeyOnboardingQuery

import android.content.SharedPreferences

import com.ixrezo.bookings.loyalty.OneKeyUser

import kotlinx.coroutines.flow.StateFlow

class OneKeyOnboardingActivityViewModelImpl(
    val oneKeyOnboardingRepo: OneKeyOnboardingRepo,
    private val oneKeyOnboardingFlags: OneKeyOnboardingFlags,
    private val oneKeyUser: OneKeyUser,
    private val sharedPreferences: SharedPreferences
) : OneKeyOnboardingActivityViewModel() {
    override fun oneKeyOnboardingQuerydata(): StateFlow<OneKeyOnboardingQuery.Data?> {
        return oneKeyOnboardingRepo.data()
    }

    override suspend fun fetchOneKeyUserData() {
        oneKeyUser.fetchOneKeyUserData()
    }

    override fun resetOneKeyOnboardingQuerydata() {
        oneKeyOnboardingRepo.resetData()
    }

    /**
     * Returns a lambda instead of acting at once, so the flag is stored only when the UI invokes
     * it.
     */
    override fun markGenericOnboardingAsSeen(): () -> Unit {
        return {
            oneKeyOnboardingFlags.markGenericOnboardingAsSeen()
        }
    }

    override fun contextualOnboardingSeen(): () -> Unit {
        return {
            oneKeyOnboardingFlags.markContextualOnboardingAsSeen()
            // Clear mad campaign placement id in shared preferences
            sharedPreferences.edit().remove("MAD_CUSTOMER_PLACEMENT").apply()
        }
    }

    override fun hasCompletedContextualOnboarding(): Boolean {
        return oneKeyOnboardingFlags.hasUserSeenContextualOnboarding()
    }

}
