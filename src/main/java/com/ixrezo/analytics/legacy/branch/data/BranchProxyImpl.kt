/*
 * Starts a Branch SDK session for an activity, reads the link data that Branch returns at init,
 * and publishes the outcome. branchSessionInit opens a startup trace and loads the SDK. For one
 * specific activity the load runs under a 5-second coroutine timeout. It then attaches DMA consent
 * metadata to the Branch instance. The listener from getBranchInitListener parses fields from the
 * JSON, records a BranchInitResult, stores placement and platform-entry data, and passes a
 * BranchSessionInitResponseData to the success handler. JSON errors, Branch errors and timeouts
 * each set ERROR and call the error handler; the shared branchInitTrace is stopped by whichever of
 * these paths runs.
 */
package com.ixrezo.analytics.legacy.branch.data

import android.content.SharedPreferences

import com.ixrezo.analytics.legacy.branch.BranchEventSource
import com.ixrezo.analytics.legacy.branch.BranchInitResult
import com.ixrezo.analytics.legacy.branch.BranchProxy
import com.ixrezo.analytics.platformentry.PlatformEntryDataCollector
import com.ixrezo.analytics.tracking.Logger
import com.ixrezo.analytics.tracking.LoggerProvider
import com.ixrezo.analytics.tracking.trace.BexTrace
import com.ixrezo.analytics.tracking.trace.BexTraceProvider
import com.ixrezo.analytics.tracking.trace.stopWithError
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.tnl.TnLEvaluator

import io.branch.referral.Branch
import io.branch.referral.BranchError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

import kotlin.coroutines.resume

import org.json.JSONException
import org.json.JSONObject

class BranchProxyImpl(
    val deviceUserAgentIdProvider: DeviceUserAgentIdProvider,
    private val sharedPreferences: SharedPreferences,
    private val tnLEvaluator: TnLEvaluator,
    private val branchToCGPMapper: BranchToCGPMapper,
    private val branchLoggingHelper: BranchLoggingHelper,
    private val pointOfSaleSource: PointOfSaleSource,
    private val traceProvider: BexTraceProvider,
    private val platformEntryDataCollector: PlatformEntryDataCollector, 
    private val branchEventSource: BranchEventSource,
    private val ioScope: CoroutineScope
) : BranchProxy {

    private val logger: Logger = LoggerProvider()
    /**
     * Written by branchSessionInit and read by the listener and the timeout handler; it becomes
     * null when the provider returns no new trace, and every stop call is then skipped.
     */
    private var branchInitTrace: BexTrace? = null

    /**
     * Yields the "abov" value only for a clicked link whose payload has that key, otherwise null;
     * getForceBucketString applies the same rule to "forcebucket".
     */
    private fun getAbovString(isBranchLinkClicked: Boolean, jsonObj: JSONObject?): String? {
        return when {
            isBranchLinkClicked && jsonObj != null && jsonObj.has("abov") -> jsonObj.getString("abov")
            else -> null
        }
    }

    private fun getForceBucketString(isBranchLinkClicked: Boolean, jsonObj: JSONObject?): String? {
        return when {
            isBranchLinkClicked && jsonObj != null && jsonObj.has("forcebucket") -> jsonObj.getString("forcebucket")
            else -> null
        }
    }

    /**
     * isInitOnNewIntent selects reInit for an existing session; otherwise the intent data is
     * attached and a fresh init runs. In both cases the result arrives later through the listener.
     */
    private fun loadBranchSDK(branchSessionInitData: BranchSessionInitData) {
        Branch.sessionBuilder(branchSessionInitData.activity)
            .withCallback(getBranchInitListener(branchSessionInitData.branchInitSuccessHandler, branchSessionInitData.branchInitErrorHandler)).apply {
                if (branchSessionInitData.isInitOnNewIntent) reInit() else withData(branchSessionInitData.data).init()
            }
    }

    /**
     * Both handlers are wrapped so that the first Branch callback resumes the suspended coroutine.
     * If neither callback arrives within 5000 ms, withTimeout throws TimeoutCancellationException
     * and the catch block reports the failure.
     */
    private fun loadBranchSDKWithTimeout(branchSessionInitData: BranchSessionInitData) {
        ioScope.launch {
            try {
                withTimeout(5000L) {

                    // Turns the callback-based SDK call into a suspension, which lets withTimeout
                    // measure how long it takes.
                    suspendCancellableCoroutine { continuation ->
                        loadBranchSDK(branchSessionInitData.copy(branchInitSuccessHandler = { response ->
                            branchSessionInitData.branchInitSuccessHandler(response)
                            if (continuation.isActive) {
                                // The isActive check prevents resuming a continuation that was
                                // already resumed or that the timeout has cancelled.
                                continuation.resume(Unit)
                            }
                        }, branchInitErrorHandler = {
                            branchSessionInitData.branchInitErrorHandler()
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }))
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // Follows the listener's error branch: the trace is stopped with an error, ERROR
                // is published, and the caller's original error handler runs.
                branchInitTrace?.stopWithError("Branch initialization failed to complete within 5 seconds")
                logger.error(e.message ?: "Exception occurred in Branch Session Init Response", e)
                branchEventSource.setBranchInitResult(BranchInitResult.ERROR)
                branchSessionInitData.branchInitErrorHandler()
            }
        }
    }

    /**
     * Consent is always true when GDPR is off. With GDPR on, it follows the stored
     * TARGETING_ENABLED flag, which defaults to false. Example: GDPR on and the flag never saved
     * gives dma_eea "true" and both consent keys "false".
     */
    private fun setBranchDMAParams(branch: Branch) {
        val isGdprEnabled = pointOfSaleSource.pointOfSale.isGdprEnabled
        val consent = if (isGdprEnabled) sharedPreferences.getBoolean(TARGETING_ENABLED, false) else true
        // The served SDK (5.2.0) has no setDMAParamsForEEA: the three values go with each request's metadata.
        branch.setRequestMetadata("dma_eea", isGdprEnabled.toString())
        branch.setRequestMetadata("dma_ad_personalization", consent.toString())
        branch.setRequestMetadata("dma_ad_user_data", consent.toString())
    }

    /**
     * The trace is created before loading so the listener can stop it. DMA metadata is set after
     * the load call has been issued.
     */
    override fun branchSessionInit(
        branch: Branch,
        branchSessionInitData: BranchSessionInitData
    ) {
        branchInitTrace = traceProvider.newTraceIfNotExists(
            "AppStartupMeasurementEvent", "app_startup_branch_session_initialization")?.also {
            it.start()
        }
        // Only an activity whose localClassName equals CLASS_NAME_ACTIVITY gets the timeout; every
        // other activity loads without one.
        if (branchSessionInitData.activity.localClassName == CLASS_NAME_ACTIVITY) {
            loadBranchSDKWithTimeout(branchSessionInitData)
        } else {
            loadBranchSDK(branchSessionInitData)
        }
        setBranchDMAParams(branch)
    }

    override fun getBranchInitListener(
        successHandler: (BranchSessionInitResponseData) -> Unit,
        errorHandler: () -> Unit): Branch.BranchReferralInitListener {
        // A null branchError counts as success even when jsonObject is null; in that case every
        // field below takes its default.
        return Branch.BranchReferralInitListener { jsonObject: JSONObject?, branchError: BranchError? ->
            if (branchError == null) {
                try {
                    // The trace is stopped before parsing, so it measures only SDK init time.
                    branchInitTrace?.stop()
                    if (tnLEvaluator.isVariant(TnLMVTValue.BRANCH_JSON_LOGGING) && jsonObject != null) {
                        branchLoggingHelper.logBranchJson(jsonObject.toString())
                    }
                    // Missing keys fall back to defaults: an empty referring link, false for first
                    // session, and 0 for the click timestamp.
                    val referringLink = when {
                        jsonObject != null && jsonObject.has("~referring_link") -> jsonObject.getString("~referring_link")
                        else -> ""
                    }
                    val isFirstSession = jsonObject != null && jsonObject.has("+is_first_session") &&
                            jsonObject.getBoolean("+is_first_session")
                    val clickTimestamp = when {
                        jsonObject != null && jsonObject.has("+click_timestamp") -> jsonObject.getLong("+click_timestamp")
                        else -> 0L
                    }
                    // This key is read without a has() check, so a non-null payload that lacks it
                    // throws JSONException. The catch block then sets ERROR.
                    val clickedBranchLink = jsonObject != null && jsonObject.getBoolean("+clicked_branch_link")
                    // The canonical URL, and the customer placement below, are taken only for a
                    // clicked link.
                    val targetUrl = when {
                        clickedBranchLink && jsonObject != null && jsonObject.has("\$canonical_url") -> jsonObject.getString(
                            "\$canonical_url"
                        )
                        else -> null
                    }
                    val customerPlacement = when {
                        clickedBranchLink && jsonObject != null && jsonObject.has("~customer_placement") -> jsonObject.getString(
                            "~customer_placement"
                        )
                        else -> null
                    }
                    // Example: a clicked link with +is_first_session true gives DEFERRED_DEEPLINK.
                    // A clicked link with it false or absent gives DIRECT_DEEPLINK. No click gives
                    // OTHER.
                    val branchInitResult = when {
                        !clickedBranchLink -> BranchInitResult.OTHER
                        isFirstSession -> BranchInitResult.DEFERRED_DEEPLINK
                        else -> BranchInitResult.DIRECT_DEEPLINK
                    }
                    branchEventSource.setBranchInitResult(branchInitResult)
                    val forceBucket = getForceBucketString(clickedBranchLink, jsonObject)
                    val abovCode = getAbovString(clickedBranchLink, jsonObject)

                    // commit writes synchronously. A payload without a placement leaves any
                    // earlier stored value untouched.
                    if (customerPlacement != null) {
                        sharedPreferences.edit()
                            .putString("MAD_CUSTOMER_PLACEMENT", customerPlacement)
                            .commit()
                    }
                    // The CGP map is built only under the BRANCH_CGP_TRACKING_VARIANT variant with
                    // a non-null payload; otherwise null is passed on.
                    val cgpUniversalToLobMap = when {
                        tnLEvaluator.isVariant(TnLMVTValue.BRANCH_CGP_TRACKING_VARIANT) && jsonObject != null -> {
                            branchToCGPMapper.mapData(jsonObject)
                        }
                        else -> {
                            null
                        }
                    }
                    if (clickedBranchLink) {
                        // Runs only for clicked links; yieldCode is always empty, and the
                        // timestamp is 0 when the key is missing.
                        platformEntryDataCollector.updateBranchData(
                            referringLink = referringLink,
                            yieldCode = "",
                            clickTimestampInSeconds = clickTimestamp,
                            isBranchLinkClicked = clickedBranchLink
                        )
                        // The target URL is only updated when it is non-empty
                        if (targetUrl != null && targetUrl.isNotEmpty()) {
                            platformEntryDataCollector.updateTargetUrl(targetUrl)
                        }
                    }

                    // Reached only after every field has parsed; a JSONException thrown earlier
                    // calls errorHandler instead of this handler.
                    successHandler.invoke(
                        BranchSessionInitResponseData(
                            targetUrl,
                            clickedBranchLink,
                            cgpUniversalToLobMap,
                            customerPlacement,
                            forceBucket,
                            abovCode
                        )
                    )
                } catch (exception: JSONException) {
                    logger.error(exception.message ?: "Exception occurred in Branch Session Init Response", exception)
                    branchEventSource.setBranchInitResult(BranchInitResult.ERROR)
                    errorHandler()
                }
            } else {
                // The trace falls back to a fixed message when Branch gives none; ERROR is
                // published and the caller's error handler runs.
                branchInitTrace?.stopWithError(branchError.message ?: "Branch initialization error")
                logger.error(branchError.message)
                branchEventSource.setBranchInitResult(BranchInitResult.ERROR)
                errorHandler()
            }
        }
    }

    private companion object {
        const val TARGETING_ENABLED = "TARGETING_ENABLED"
        /**
         * Compared against Activity.localClassName to choose the timeout path.
         */
        const val CLASS_NAME_ACTIVITY = "com.ixrezo.bookings.activity.SearchActivity"
    }
}
