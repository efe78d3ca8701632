/*
 * Checks that the onboarding flags persist through the persistence provider. Marking the
 * contextual onboarding seen on one instance is visible to a new instance over the same store,
 * while the generic onboarding stays unseen.
 */
package com.ixrezo.bookings.loyalty.onekeyonboarding

import com.ixrezo.bookings.androidcommon.utils.PersistenceProvider
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test

class OneKeyOnboardingFlagsTest {

    /**
     * Backs the in-memory provider. getBoolean falls back to the caller's default for a key that
     * was never written.
     */
    private val stored = mutableMapOf<String, Boolean>()
    private val persistence = object : PersistenceProvider {
        override fun getBoolean(key: String, defaultValue: Boolean) = stored[key] ?: defaultValue
        override fun putBoolean(key: String, value: Boolean) {
            stored[key] = value
        }
    }

    @Test
    fun eachOnboardingIsMarkedSeenOnItsOwnAndStaysMarkedForLaterInstances() {
        // Goes through the Dagger factory and its Provider, so the injected wiring is exercised as
        // well as the class.
        OneKeyOnboardingFlags_Factory.create(Provider { persistence }).get().markContextualOnboardingAsSeen()

        val later = OneKeyOnboardingFlags(persistence)
        assertEquals(true, later.hasUserSeenContextualOnboarding())
        assertEquals(false, later.hasUserSeenGenericOnboarding())
    }
}
