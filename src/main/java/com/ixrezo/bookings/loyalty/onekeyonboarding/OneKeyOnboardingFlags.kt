/*
 * Stores two independent boolean seen-flags, one for contextual and one for generic onboarding,
 * through the persistence provider. Reads default to false until the matching mark method stores
 * true, and nothing here clears them.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider

class OneKeyOnboardingFlags(
    private val persistenceProvider: PersistenceProvider
) {

    companion object {
        /**
         * These key strings identify already-stored values, so renaming one would make existing
         * users read as not having seen onboarding.
         */
        private const val SHOWN_ONE_KEY_ONBOARDING = "oneKeyOnboarding_hasUserSeenOneKeyOnboarding"
        private const val SHOWN_ONE_KEY_GENERIC_ONBOARDING = "oneKeyOnboarding_hasUserSeenGenericOnboarding"
    }

    /**
     * True if the user has ever seen contextual campaign based onboarding
     */
    fun hasUserSeenContextualOnboarding(): Boolean {
        return persistenceProvider.getBoolean(SHOWN_ONE_KEY_ONBOARDING, false)
    }

    fun hasUserSeenGenericOnboarding(): Boolean {
        return persistenceProvider.getBoolean(SHOWN_ONE_KEY_GENERIC_ONBOARDING, false)
    }

    /**
     * Call this once user sees contextual onboarding UI
     */
    fun markContextualOnboardingAsSeen() {
        persistenceProvider.putBoolean(SHOWN_ONE_KEY_ONBOARDING, true)
    }

    fun markGenericOnboardingAsSeen() {
        persistenceProvider.putBoolean(SHOWN_ONE_KEY_GENERIC_ONBOARDING, true)
    }
}
