/*
 * Exposes eight boolean launch-flow switches. Each one reports whether the TnLEvaluator places a
 * given TnLMVTValue in its variant. Every value is computed on its first request through a lazy
 * delegate and kept for the life of the instance. Later changes in the evaluator therefore do not
 * show here, and only switches that are actually queried cost an evaluator call.
 */
package com.ixrezo.util

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator

class RouterBucketingUtil (
    tnLEvaluator: TnLEvaluator
) {
    /**
     * Lazy uses synchronized mode by default, so concurrent first reads still call isVariant once
     * for this switch.
     */
    private val onboardingBlockScreenEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.LAUNCH_ONBOARDING_BLOCKING_SCREEN_FOR_NATIVE_APPS)
    }
    private val onboardingFrameworkEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.ONBOARDING_FRAMEWORK)
    }

    private val splashAnimationEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.SPLASH_ANIMATIONS)
    }

    private val affiliateDeeplinkEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.AFFILIATE_INTERCEPT_INTERMEDIATE_REDIRECTED_DEEPLINK)
    }

    private val onboardingFlowOneKeyEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.ONBOARDING_FLOW_ONEKEY)
    }

    private val onboardingFlowOneIdentityEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.ONBOARDING_FLOW_ONEIDENTITY)
    }

    private val splashOnboardingChangeEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.APP_SPLASH_SCREEN_POST_ANIMATION_CHANGE)
    }

    private val branchSyncEnabled: Boolean by lazy {
        tnLEvaluator.isVariant(TnLMVTValue.APP_LAUNCH_SYNC_BRANCH_CALLBACKS)
    }

    /**
     * Each getter returns its cached lazy value, and the first call runs the evaluator lookup.
     */
    fun isOnboardingBlockScreenEnabled(): Boolean {
        return onboardingBlockScreenEnabled
    }

    fun isOnboardingFrameworkEnabled(): Boolean {
        return onboardingFrameworkEnabled
    }

    fun isSplashAnimationEnabled(): Boolean {
        return splashAnimationEnabled
    }

    fun isAffiliateDeeplinkEnabled(): Boolean {
        return affiliateDeeplinkEnabled
    }

    fun isOnboardingFlowOneKeyEnabled() : Boolean {
        return onboardingFlowOneKeyEnabled
    }

    fun isOnboardingFlowOneIdentityEnabled() : Boolean {
        return onboardingFlowOneIdentityEnabled
    }

    fun isSplashOnboardingChangeEnabled(): Boolean {
        return splashOnboardingChangeEnabled
    }

    /**
     * Like the other getters, this reads APP_LAUNCH_SYNC_BRANCH_CALLBACKS once and returns the
     * stored answer afterward.
     */
    fun isBranchSyncEnabled(): Boolean {
        return branchSyncEnabled
    }

}
