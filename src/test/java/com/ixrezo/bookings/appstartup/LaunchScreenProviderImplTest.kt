/*
 * Checks the order in which the launch screen provider picks the first screen from its startup
 * operations and experiment buckets. Each operation is a flow that emits one value. The evaluator
 * returns evaluation data with a second argument of 1 for values listed in variants and 0
 * otherwise. The cases show force upgrade winning over GDPR, and GDPR over the auth result. Among
 * the rest, the auth result and the onboarding experiments decide between sign-in, onboarding,
 * blocking screen and home.
 */
package com.ixrezo.bookings.appstartup

import com.ixrezo.bookings.androidcommon.signin.SignInOptions
import com.ixrezo.bookings.appstartup.operations.StartupOperation
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import com.ixrezo.util.RouterBucketingUtil
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchScreenProviderImplTest {

    /**
     * Builds a startup operation whose flow emits the given result once.
     */
    private fun operation(result: Boolean) = object : StartupOperation<Boolean> {
        override fun execute() = flowOf(result)
    }

    private fun provider(
        variants: Set<TnLMVTValue> = emptySet(),
        signedIn: Boolean = false,
        forceUpgrade: Boolean = false,
        gdpr: Boolean = false,
    ): LaunchScreenProviderImpl {
        val evaluator = object : TnLEvaluator {
            override fun evaluate(value: TnLMVTValue) = EvaluationData(1, if (value in variants) 1 else 0)
            override fun evaluateAndLog(value: TnLMVTValue) = evaluate(value)
            override fun getEvaluationData(value: TnLMVTValue) = evaluate(value)
            override fun report(value: TnLMVTValue) {}
        }
        // The TnL operation always reports true, and the onboarding and loyalty operations always
        // report false; only auth refresh, force upgrade and GDPR vary per case.
        return LaunchScreenProviderImpl(
            RouterBucketingUtil(evaluator),
            authRefreshOperation = operation(signedIn),
            tnlOperation = operation(true),
            forceUpgradeOperation = operation(forceUpgrade),
            gdprOperation = operation(gdpr),
            onboardingStartupOperation = operation(false),
            loyaltyCelebrationOperation = operation(false),
        )
    }

    /**
     * launchScreenArgs suspends, so it is run to completion on the test thread.
     */
    private fun screen(provider: LaunchScreenProviderImpl) = runBlocking { provider.launchScreenArgs() }

    @Test
    fun aForcedUpgradeComesBeforeGdprAndGdprBeforeEverythingElse() {
        assertEquals(LaunchScreenArgs.ForceUpgrade, screen(provider(signedIn = true, forceUpgrade = true, gdpr = true)))
        assertEquals(LaunchScreenArgs.Gdpr, screen(provider(signedIn = true, gdpr = true)))
    }

    @Test
    fun theSignInStateAndTheOnboardingTestsPickTheRest() {
        val framework = setOf(TnLMVTValue.ONBOARDING_FRAMEWORK)
        val blocking = setOf(TnLMVTValue.LAUNCH_ONBOARDING_BLOCKING_SCREEN_FOR_NATIVE_APPS)

        // An auth refresh result of true with no experiment on leads to sign-in with
        // needsSignInOnResult set; the next line shows the onboarding framework overriding it.
        assertEquals(LaunchScreenArgs.SignIn(SignInOptions(needsSignInOnResult = true)), screen(provider(signedIn = true)))
        assertEquals(LaunchScreenArgs.Onboarding, screen(provider(framework, signedIn = true)))
        // With every varying operation false and no experiment on, the result is the home screen.
        assertEquals(LaunchScreenArgs.Home, screen(provider()))
        assertEquals(LaunchScreenArgs.Onboarding, screen(provider(framework)))
        // With both experiments on, the blocking screen takes precedence over plain onboarding.
        assertEquals(LaunchScreenArgs.BlockingScreen, screen(provider(blocking + framework)))
    }
}
