/*
 * Runs under Robolectric so the helper works on real SharedPreferences from the test application.
 * A fixed clock supplies the viewing time. The helper reports unseen on empty preferences. After
 * storing, it reports seen, and the stored long equals that time in milliseconds.
 */
package com.ixrezo.bookings.legacyonboarding

import android.content.Context
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringProvider
import com.ixrezo.bookings.utils.DateTimeSource
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoyaltyLegacyOnboardingSharedPreferencesHelperTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = context.getSharedPreferences("legacy_onboarding_test", Context.MODE_PRIVATE)

    /**
     * Clears the shared preference file after each test, so a stored timestamp cannot make a later
     * test start as already seen. commit() writes synchronously before the next test begins.
     */
    @After
    fun clearPreferences() {
        preferences.edit().clear().commit()
    }

    @Test
    fun theOnboardingCountsAsSeenOnceItsViewingTimeIsStored() {
        val seenAt = DateTime(2026, 3, 1, 9, 30)
        val helper = LoyaltyLegacyOnboardingSharedPreferencesHelper(
            preferences,
            object : DateTimeSource {
                override fun now() = seenAt
            },
            StringProvider(context)
        )
        assertFalse(helper.hasLoyaltyLegacyOnboardingBeenSeen())

        helper.storeLoyaltyLegacyOnboardingWasSeen()

        assertTrue(helper.hasLoyaltyLegacyOnboardingBeenSeen())
        // Reads the raw key with default 0, so a missing or differently named entry would not
        // match seenAt.millis.
        assertEquals(seenAt.millis, preferences.getLong("preference_has_seen_legacy_onboarding", 0))
    }
}
