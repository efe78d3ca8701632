package com.ixrezo.bookings.appstartup.operations

import com.ixrezo.bookings.androidcommon.site.SiteContextResolver
import com.ixrezo.util.RouterBucketingUtil
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.isVariant
import com.ixrezo.profile.settings.currency.CurrencyPreferenceStorage
import java.util.concurrent.CancellationException

// Coordinates startup site resolution and optional pre-flight currency resolution.
//
// Site resolution enabled:
// 1. Await site resolution.
//
// Multi-currency flag with existing locally-selected currency:
// 1. If site resolution is disabled, trigger a resolve call first.
// 2. Await the resolved site context; on failure, resolve again and await once more.
//
// Otherwise:
// 1. No site resolution calls are performed and no await happens.
class SiteResolutionStartupOperation(
    private val siteContextResolver: SiteContextResolver,
    private val routerBucketingUtil: RouterBucketingUtil,
    private val currencyPreferenceStorage: CurrencyPreferenceStorage,
    private val tnlEvaluator: TnLEvaluator
) : StartupOperation {

    /**
     * Both flags are computed once per execute(); the derived properties below only combine them.
     */
    data class SiteResolutionConfig(
        val isSiteResolutionEnabled: Boolean,
        val shouldForceCurrencyResolution: Boolean
    ) {
        /**
         * A resolve call is made first only when site resolution is off but a currency is forced.
         * Otherwise no resolve call is made before awaiting.
         */
        val shouldResolveBeforeAwait: Boolean
            get() = shouldForceCurrencyResolution && !isSiteResolutionEnabled

        /**
         * Example: both flags false means no await at all, so startup does not block on site
         * context.
         */
        val shouldAwaitResolution: Boolean
            get() = isSiteResolutionEnabled || shouldForceCurrencyResolution
    }

    private suspend fun awaitResolutionWithRetry(shouldRetry: Boolean) {
        try {
            siteContextResolver.awaitResolution()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not treated as a failed resolution and
            // retried.
            throw e
        } catch (e: Exception) {
            if (!shouldRetry) {
                throw e
            }
            // Single retry: if this second resolve or await fails, that exception propagates.
            siteContextResolver.resolve()
            siteContextResolver.awaitResolution()
        }
    }

    private fun getResolutionConfig(): SiteResolutionConfig {
        val isSiteResolutionEnabled = routerBucketingUtil.isSiteResolutionEnabled()
        val selectedCurrencyCode = currencyPreferenceStorage.getSelectedCurrencyCode()
        val isMultiCurrencyEnabledForUser = tnlEvaluator
            .evaluateAndLog(TnLMVTValue.MULTI_CURRENCY_FEATURE_GATE)
            .isVariant()
        // A null or blank stored currency code never forces resolution, even for users in the
        // variant.
        val shouldForceCurrencyResolution = !selectedCurrencyCode
            .isNullOrBlank() && isMultiCurrencyEnabledForUser

        return SiteResolutionConfig(
            isSiteResolutionEnabled = isSiteResolutionEnabled,
            shouldForceCurrencyResolution = shouldForceCurrencyResolution
        )
    }

    override suspend fun execute() {
        val resolutionConfig = getResolutionConfig()

        if (resolutionConfig.shouldResolveBeforeAwait) {
            siteContextResolver.resolve()
        }

        if (resolutionConfig.shouldAwaitResolution) {
            // Only the forced-currency path retries; plain site resolution failures propagate on
            // the first error.
            awaitResolutionWithRetry(shouldRetry = resolutionConfig.shouldForceCurrencyResolution)
        }
    }
}
