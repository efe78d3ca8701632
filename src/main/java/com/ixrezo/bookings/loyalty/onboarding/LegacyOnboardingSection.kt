/*
 * Decides whether the legacy loyalty onboarding screen applies and opens it as one
 * OnboardingSection, offering it only to signed-out users who have not yet seen it.
 */
package com.ixrezo.bookings.loyalty.onboarding

import android.content.Context
import com.ixrezo.account.user.IUserStateManager
import com.ixrezo.bookings.loyalty.onboarding.legacyonboarding.LoyaltyLegacyOnboardingSharedPreferencesHelper
import com.ixrezo.bookings.utils.navigation.NavUtils

class LegacyOnboardingSection(
    private val userStateManager: IUserStateManager,
    private val loyaltyLegacyOnboardingSharedPreferencesHelper: LoyaltyLegacyOnboardingSharedPreferencesHelper
) : OnboardingSection {

    override fun shouldShowSection(): Boolean {
        // Both checks must pass, so being signed in or having the seen flag set skips the section.
        return !userStateManager.isUserAuthenticated()
                && !loyaltyLegacyOnboardingSharedPreferencesHelper.hasLoyaltyLegacyOnboardingBeenSeen()
    }

    override fun showSection(context: Context, endSectionCallback: () -> Unit) {
        // Opens the screen through NavUtils with the caller's context.
        NavUtils.goToLoyaltyLegacyOnboardingV2(context)
    }
}
