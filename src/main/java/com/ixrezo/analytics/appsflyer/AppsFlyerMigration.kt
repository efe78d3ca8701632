/*
 * Bridges Branch initialisation to AppsFlyer. startBranchMigration collects Branch init results in
 * migrationScope and hands Branch referring or attribution data to AppsFlyerMigrationHelper. It
 * then starts AppsFlyer unless the GDPR banner still has to be shown. Two atomic flags coordinate
 * this: one lets skipStartForBranchMigration suppress a single upcoming start, and the other marks
 * a pending deferred lookup so that ERROR or OTHER results do not start AppsFlyer meanwhile.
 * Payloads are logged as debug system events.
 */
package com.ixrezo.analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.migration.AppsFlyerMigrationHelper
import com.ixrezo.analytics.legacy.branch.BranchEventSource
import com.ixrezo.analytics.legacy.branch.BranchInitResult
import com.ixrezo.bookings.androidcommon.gdpr.tcf.GdprConsentManager
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.scheduler.BexDispatcher
import com.ixrezo.bookings.scheduler.BexDispatchers
import dagger.Lazy
import io.branch.referral.Branch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AppsFlyerMigration(
    private val context: Context,
    private val appsFlyerLib: Lazy<AppsFlyerLib>,
    internal val appsFlyerMigrationHelper: AppsFlyerMigrationHelper,
    internal val branch: Branch,
    private val branchEventSource: BranchEventSource,
    private val migrationScope: CoroutineScope,
    @BexDispatcher(BexDispatchers.MAIN) internal val mainCoroutineContext: CoroutineContext,
    internal val gdprConsentManager: GdprConsentManager,
    private val systemEventLogger: SystemEventLogger,
) {
    /**
     * Reset to true after every start attempt, so a skip suppresses only the next call of
     * startForBranchMigration.
     */
    private val shouldStartForBranchMigration = AtomicBoolean(true)

    /**
     * True while a deferred attribution lookup is outstanding; it is cleared only inside the
     * Branch callback.
     */
    internal val isWaitingForDeferredDeeplink = AtomicBoolean(false)

    private val appsFlyerMigrationEvent = object : SystemEvent {
        override val name = "AppsFlyerMigrationEvent"
        override val level = SystemEventLogLevel.DEBUG
    }

    /**
     * Works on a copy parsed from the string form, so the caller's object keeps the two removed
     * keys; any failure returns an error message instead of the data.
     */
    private fun JSONObject.getLoggingData(): String {
        return try {
            val jsonObject = JSONObject(this.toString())
            jsonObject.remove("\$desktop_url")
            jsonObject.remove("\$publicly_indexable")
            jsonObject.toString()
        } catch (e: Exception) {
            "Error preparing data for logging: ${e.message}"
        }
    }

    internal fun logAttributionData(attributionData: JSONObject?) {
        val logData = attributionData?.let {
            try{
                // Logs the nested data object of last_attributed_touch_data; if either key is
                // missing, getJSONObject throws and the whole payload is logged instead.
                it.getJSONObject("last_attributed_touch_data")?.getJSONObject("data")
            }catch (_: Exception){
                it
            }
        }
        logEvent("AttributionData", logData)
    }

    internal fun logEvent(key: String, jsonObject: JSONObject?) {
        val logData = jsonObject?.getLoggingData()
        // A null payload is logged as the text "null" because of the string interpolation.
        systemEventLogger.log(appsFlyerMigrationEvent, mapOf(key to "$logData"))
    }

    internal fun startForBranchMigration() {
        if (shouldStartForBranchMigration.get()) {
            // AppsFlyerLib is resolved from the Lazy only when a start actually happens.
            appsFlyerLib.get().start(context)
        }
        shouldStartForBranchMigration.set(true)
    }

    /**
     * Disables the next AppsFlyer start triggered by the Branch migration flow.
     */
    fun skipStartForBranchMigration() {
        shouldStartForBranchMigration.set(false)
    }


    /**
     * Collects Branch init results and starts AppsFlyer with the matching Branch data.
     */
    fun startBranchMigration(): Job {
        // Collection runs until migrationScope or the returned Job is cancelled, handling each
        // Branch init result in turn.
        return migrationScope.launch {
            branchEventSource.branchInitResultFlow.collect { branchInitResult ->
                val showGdprBanner = gdprConsentManager.shouldShowBanner()

                when (branchInitResult) {
                    BranchInitResult.DIRECT_DEEPLINK -> {
                        val jsonObject = branch.latestReferringParams
                        // The referring params are handed to the helper before AppsFlyer is
                        // started.
                        AppsFlyerMigrationHelper.setDeepLinkingData(jsonObject)
                        if (showGdprBanner.not()) startForBranchMigration()
                        logEvent("DeepLinkingData", jsonObject)

                    }

                    BranchInitResult.DEFERRED_DEEPLINK -> {
                        // Set before the delay so that ERROR or OTHER results arriving during the
                        // wait skip starting AppsFlyer.
                        isWaitingForDeferredDeeplink.set(true)
                        delay(3000L)
                        // After waiting 3 seconds, the Branch lookup is requested on the main
                        // context.
                        withContext(mainCoroutineContext) {
                            branch.getLastAttributedTouchData({ attributionData, error ->
                                AppsFlyerMigrationHelper.setAttributionData(attributionData)
                                if (showGdprBanner.not()) startForBranchMigration()
                                // If this callback never fires, the flag stays set and later ERROR
                                // or OTHER results keep skipping the start.
                                isWaitingForDeferredDeeplink.set(false)
                                logAttributionData(attributionData)
                            }, 7)
                        }
                    }

                    BranchInitResult.ERROR,
                    BranchInitResult.OTHER -> {
                        // Start only when no deferred lookup is pending and the consent banner is
                        // not required.
                        if (isWaitingForDeferredDeeplink.get().not() && showGdprBanner.not()) {
                            startForBranchMigration()
                        }
                    }
                }
            }
        }
    }

}
