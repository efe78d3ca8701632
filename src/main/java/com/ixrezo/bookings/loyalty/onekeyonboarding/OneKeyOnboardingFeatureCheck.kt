package com.ixrezo.bookings.loyalty.onekeyonboarding

import queries.OneKeyOnboardingQuery

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.features.FeatureSource
import com.ixrezo.bookings.features.Features
import com.ixrezo.bookings.platformfeatures.user.UserState
import com.ixrezo.bookings.tnl.TnLEvaluator

/*
* Class to check if contextual onboarding should be shown
* */
class OneKeyOnboardingFeatureCheck(
    private val tnLEvaluator: TnLEvaluator,
    private val userState: UserState,
    private val oneKeyFlags: OneKeyOnboardingFlags,
    private val oneKeyOnboardingRepo: OneKeyOnboardingRepo,
    private val featureSource: FeatureSource
) {

    /*
    * Track if its the first app launch, will affect the fetch query
    * */
    var isFirstAppLaunch: Boolean = true

    /**
     * Reads isFirstAppLaunch at call time, so it must be set before the checks run to affect the
     * query input.
     */
    private suspend fun fetchOnboardingScreens(): OneKeyOnboardingQuery.Data? {
        return oneKeyOnboardingRepo.fetchOnboardingScreens(isFirstAppLaunch)?.c
    }

    private fun isUserBucketedInTest() =
        tnLEvaluator.isVariant(TnLMVTValue.ONE_KEY_ONBOARDING_UI_ENABLED, false)

    private fun isUserAuthenticated() = userState.isUserAuthenticated()

    private fun isOneKeyOnboardingEnabled() = featureSource.isFeatureEnabled(Features.all.enableOneKeyOnboarding)

    private fun hasUserSeenOneKeyContextualOnboarding() = oneKeyFlags.hasUserSeenContextualOnboarding()

    private fun hasUserSeenOneKeyGenericOnboarding() = oneKeyFlags.hasUserSeenGenericOnboarding()

    /**
     * The cheap local checks run first, and the network fetch happens only if the feature flag,
     * test bucket, sign-in and seen checks all pass. A null response or an empty screen list means
     * no onboarding.
     */
    suspend fun shouldShowOneKeyOnboarding(): Boolean {
        if (!isOneKeyOnboardingEnabled()) return false
        if (!isUserBucketedInTest()) return false
        if (!isUserAuthenticated()) return false
        if (hasUserSeenOneKeyContextualOnboarding()) return false

        // Check for any pending banners/screens
        val showOnboarding = fetchOnboardingScreens()?.onboardingScreens()
        return !showOnboarding.isNullOrEmpty()
    }

    /**
     * Unlike shouldShowOneKeyOnboarding, signed-out users can pass here. The fetch runs before the
     * sign-in check, so it happens for both kinds of user.
     */
    suspend fun shouldShowOneKeyOnboardingForAppLaunch(): Boolean {
        if (!isOneKeyOnboardingEnabled()) return false
        if (!isUserBucketedInTest()) return false
        if (hasUserSeenOneKeyContextualOnboarding()) return false

        // Check for any pending banners/screens
        val showOnboarding = fetchOnboardingScreens()?.onboardingScreens()
        val shouldShowOnboardingScreen = !showOnboarding.isNullOrEmpty()

        /*
        * Contextual onboarding should show in authenticated scenarios if there are pending banners to be seen
        * Authenticated scenarios - user is logged in, has campaigns pending
        * */
        if (isUserAuthenticated() && shouldShowOnboardingScreen) return true

        /*
        * Generic onboarding should show for unauthenticated scenarios where user has not yet seen
        * */
        if (!isUserAuthenticated() && shouldShowOnboardingScreen && !hasUserSeenOneKeyGenericOnboarding()) return true

        // Reached by signed-out users who already saw generic onboarding, and by anyone with no
        // pending screens.
        return false
    }
}
