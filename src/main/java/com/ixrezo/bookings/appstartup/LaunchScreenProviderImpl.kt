/*
 * Picks the first screen to show at app start by running six startup operations at once and then
 * checking their results in a fixed priority order. Each operation's flow is reduced to one
 * Boolean; TnL only gates progress, while force upgrade and GDPR override everything else. The
 * auth refresh result then splits into two branches that consult the bucketing flags before
 * settling on onboarding.
 */
package com.ixrezo.bookings.appstartup

import com.ixrezo.bookings.androidcommon.signin.SignInOptions
import com.ixrezo.util.RouterBucketingUtil
import com.ixrezo.bookings.appstartup.operations.StartupOperation
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class LaunchScreenProviderImpl(
    private val bucketingUtil: RouterBucketingUtil,
    private val authRefreshOperation: StartupOperation<Boolean>,
    private val tnlOperation: StartupOperation<Boolean>,
    private val forceUpgradeOperation: StartupOperation<Boolean>,
    private val gdprOperation: StartupOperation<Boolean>,
    private val onboardingStartupOperation: StartupOperation<Boolean>,
    private val loyaltyCelebrationOperation: StartupOperation<Boolean>
) : LaunchScreenProvider {
    /**
     * coroutineScope does not return until every async child finishes, so even the early returns
     * below still wait for all six operations.
     */
    override suspend fun launchScreenArgs(): LaunchScreenArgs = coroutineScope {
        // Waits until the TnL operation emits true
        val tnlOperationResult = async {
            // If this flow completes without ever emitting true, first throws
            // NoSuchElementException and cancels the whole scope.
            tnlOperation.execute().first { it }
        }
        val forceUpgradeOperationResult = async {
            forceUpgradeOperation.execute().first()
        }
        val gdprOperationResult = async {
            gdprOperation.execute().first()
        }
        val authRefreshOperationResult = async {
            authRefreshOperation.execute().first()
        }
        val onboardingOperationResult = async {
            onboardingStartupOperation.execute().first()
        }
        val loyaltyCelebrationOperationResult = async {
            loyaltyCelebrationOperation.execute().first()
        }
        tnlOperationResult.await()
        // The checks run in priority order: if force upgrade and GDPR both report true,
        // ForceUpgrade wins.
        if (forceUpgradeOperationResult.await()) return@coroutineScope LaunchScreenArgs.ForceUpgrade
        if (gdprOperationResult.await()) return@coroutineScope LaunchScreenArgs.Gdpr
        if (authRefreshOperationResult.await()) {
            // The block screen flag is checked before the framework flag in both branches, so it
            // takes precedence.
            if (bucketingUtil.isOnboardingBlockScreenEnabled()) return@coroutineScope LaunchScreenArgs.BlockingScreen
            if (!bucketingUtil.isOnboardingFrameworkEnabled()) return@coroutineScope LaunchScreenArgs.SignIn(
                signInOptions = SignInOptions(needsSignInOnResult = true)
            )
            // These results are ignored; awaiting them only ensures both operations are done
            // before Onboarding is returned.
            onboardingOperationResult.await()
            loyaltyCelebrationOperationResult.await()
            LaunchScreenArgs.Onboarding
        } else {
            if (bucketingUtil.isOnboardingBlockScreenEnabled()) return@coroutineScope LaunchScreenArgs.BlockingScreen
            if (!bucketingUtil.isOnboardingFrameworkEnabled()) return@coroutineScope LaunchScreenArgs.Home
            onboardingOperationResult.await()
            loyaltyCelebrationOperationResult.await()
            LaunchScreenArgs.Onboarding
        }
    }
}
