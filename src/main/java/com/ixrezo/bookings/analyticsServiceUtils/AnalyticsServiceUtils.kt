/*
 * Writes three device identifiers into analytics cookies and then logs an app open.
 * initializeAnalytics runs one coroutine in the IO scope that waits, in order, for the app
 * instance id, the advertising id and the app set id. Each inject step turns a callback from
 * AnalyticsTrackingUtils into a suspension that ends once its cookie is written, so a step starts
 * only after the previous callback fired. A feature flag picks the cookie store for every write.
 */
package com.ixrezo.bookings.analyticsServiceUtils

import com.ixrezo.bookings.androidcommon.cookiemanagement.CookieManagementRefactorFeatureController
import com.ixrezo.bookings.androidcommon.cookiemanagement.EGCookieHandler
import com.ixrezo.bookings.server.EndpointProviderInterface
import com.ixrezo.bookings.tracking.SimpleEventLogger
import com.ixrezo.bookings.utils.PersistentCookieManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AnalyticsServiceUtils(
    private val cookieManager: PersistentCookieManager,
    private val endpointProvider: EndpointProviderInterface,
    private val analyticsUtils: AnalyticsTrackingUtils,
    private val simpleEventLogger: SimpleEventLogger,
    private val ioScope: CoroutineScope,
    private val egCookieHandler: EGCookieHandler,
    private val cookieManagementRefactorFeatureController: CookieManagementRefactorFeatureController
) {
    private suspend fun injectAppInstance() =
        suspendCancellableCoroutine<Unit> { continuation ->
            analyticsUtils.setAppInstanceIdSuccessListener(
                { s ->
                    setAnalyticsCookie("app_instance_id", s, endpointProvider.domainUrl)
                    // Resuming only while active stops a repeated callback from resuming the
                    // continuation a second time.
                    resumeIfActive(continuation, Unit)
                }
            )
        }

    private suspend fun injectAppSetId() =
        suspendCancellableCoroutine<Unit> { continuation ->
            analyticsUtils.setAppSetIdSuccessListener(
                { s ->
                    setAnalyticsCookie("appVendorId", s, endpointProvider.domainUrl)
                    resumeIfActive(continuation, Unit)
                }
            )
        }

    private suspend fun injectGoogleAdvertisingId() =
        suspendCancellableCoroutine<Unit> { continuation ->
            analyticsUtils.getGoogleAdvertisingId(
                { s ->
                    setAnalyticsCookie("appAdvertiserId", s, endpointProvider.domainUrl)
                    resumeIfActive(continuation, Unit)
                }
            )
        }

    /**
     * With the flag on, the old cookie is removed first and a null value is stored as an empty
     * string; otherwise the null value and the endpoint domain go to the persistent cookie
     * manager.
     */
    private fun setAnalyticsCookie(cookieKey: String, cookieValue: String?, url: String) {
        if (cookieManagementRefactorFeatureController.isRefactoredEnabledForAnalyticsServiceUtils()) {
            egCookieHandler.removeCookie(cookieKey)
            egCookieHandler.setCookie(cookieKey, cookieValue.orEmpty())
        } else {
            cookieManager.setAnalyticsCookie(cookieKey, cookieValue, url)
        }
    }

    fun initializeAnalytics() {
        ioScope.launch {
            injectAppInstance()
            injectGoogleAdvertisingId()
            injectAppSetId()
            // Runs only after all three callbacks have fired; if one never fires, the coroutine
            // stays suspended and no app open is logged.
            simpleEventLogger.logAppOpen()
        }
    }
}

private fun <T> resumeIfActive(continuation: CancellableContinuation<T>, resumeWith: T) {
    if (continuation.isActive) {
        continuation.resume(resumeWith)
    }
}
