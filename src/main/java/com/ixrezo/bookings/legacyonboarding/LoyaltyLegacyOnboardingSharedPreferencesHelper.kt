/*
 * Records whether the legacy onboarding was shown, under a SharedPreferences key taken from a
 * string resource.
 */
package com.ixrezo.bookings.legacyonboarding

import android.content.SharedPreferences
import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.utils.DateTimeSource

class LoyaltyLegacyOnboardingSharedPreferencesHelper(
    private val sharedPreferences: SharedPreferences,
    private val dateTimeSource: DateTimeSource,
    stringSource: StringSource
) {
    private val legacyOnboardingSharedPrefKey = stringSource.fetch(R.string.preference_has_seen_legacy_onboarding)

    /**
     * Only the key's presence counts; the stored timestamp is not read here.
     */
    fun hasLoyaltyLegacyOnboardingBeenSeen(): Boolean {
        return sharedPreferences.contains(legacyOnboardingSharedPrefKey)
    }

    fun storeLoyaltyLegacyOnboardingWasSeen() {
        // Stores the current time in milliseconds; apply writes asynchronously, so this returns
        // before the value is persisted.
        sharedPreferences.edit()
            .putLong(legacyOnboardingSharedPrefKey, dateTimeSource.now().millis)
            .apply()
    }
}
