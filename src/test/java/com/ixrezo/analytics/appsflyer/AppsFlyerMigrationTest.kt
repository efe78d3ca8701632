/*
 * Exercises AppsFlyerMigration with a real BranchEventProvider and Unconfined scope and
 * dispatcher, so collection runs synchronously in the calling thread and results are visible right
 * after each call. The AppsFlyerLib Lazy increments starts on every get, so starts counts how
 * often the migration resolves AppsFlyer. The logger keeps only the keys of each event's data.
 * Tests push Branch init results into the provider and check starts and logged straight away.
 */
package com.ixrezo.analytics.appsflyer

import com.appsflyer.AppsFlyerLib
import com.appsflyer.migration.AppsFlyerMigrationHelper
import com.ixrezo.analytics.legacy.branch.BranchEventProvider
import com.ixrezo.analytics.legacy.branch.BranchInitResult
import com.ixrezo.bookings.androidcommon.gdpr.tcf.GdprConsentManager
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import dagger.Lazy
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppsFlyerMigrationTest {

    private val context = RuntimeEnvironment.getApplication()
    private val events = BranchEventProvider()
    private val logged = mutableListOf<String>()
    /**
     * A lambda Lazy does no caching, so every get() call is counted here.
     */
    private var starts = 0

    private fun migration(showGdprBanner: Boolean) = AppsFlyerMigration(
        context,
        Lazy { starts++; AppsFlyerLib.getInstance() },
        AppsFlyerMigrationHelper(),
        Branch.getAutoInstance(context, "key_test_tracking"),
        events,
        CoroutineScope(Dispatchers.Unconfined),
        Dispatchers.Unconfined,
        object : GdprConsentManager {
            override fun isGdprApplicable() = true
            override fun shouldShowBanner() = showGdprBanner
        },
        object : SystemEventLogger {
            override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
                // Only the keys are kept, so the assertions do not depend on logged values.
                logged += data.keys
            }
        },
    )

    @Test
    fun aDirectDeepLinkIsHandedToAppsFlyerWhichThenStarts() {
        // The result is set before startBranchMigration, so it must reach a collector that
        // subscribes afterwards.
        events.setBranchInitResult(BranchInitResult.DIRECT_DEEPLINK)

        val job = migration(showGdprBanner = false).startBranchMigration()

        assertEquals(1, starts)
        // A single system event is logged, and its data holds only the DeepLinkingData key.
        assertEquals(listOf("DeepLinkingData"), logged)
        // Cancels the collection started by startBranchMigration so it does not outlive the test.
        job.cancel()
    }

    @Test
    fun aSkipOrTheGdprBannerHoldsTheStartBack() {
        val migration = migration(showGdprBanner = false)
        // The skip is requested before starting, which holds back the first start.
        migration.skipStartForBranchMigration()
        val job = migration.startBranchMigration()

        // ERROR does not start AppsFlyer after a skip. The following OTHER result does, moving
        // starts from 0 to 1.
        events.setBranchInitResult(BranchInitResult.ERROR)
        assertEquals(0, starts)
        events.setBranchInitResult(BranchInitResult.OTHER)
        assertEquals(1, starts)
        job.cancel()

        // starts is shared by both migrations in this test. It stays at 1, so with the GDPR banner
        // showing, starting does not resolve AppsFlyer.
        val blocked = migration(showGdprBanner = true).startBranchMigration()
        assertEquals(1, starts)
        blocked.cancel()
    }
}
