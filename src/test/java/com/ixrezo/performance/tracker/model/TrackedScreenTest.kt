/*
 * Tests two things: how TrackedScreen measures component ready times against its start time, and
 * when it runs a trace id callback. Ready events that arrive before screenStartTimeMs is set give
 * no times. Native time to interactive is available only after every key component is ready. The
 * second test also checks that the repository finds page data by the screen's operation name.
 */
package com.ixrezo.performance.tracker.model

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.bookings.androidcommon.performance.ScreenIdentifier
import com.ixrezo.performance.tracker.data.ExtensionData
import com.ixrezo.performance.tracker.extensions.UisPrimeDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackedScreenTest {
    private val hotelDetails = object : ScreenIdentifier {
        override val id = "hotel_pdp"
        override val operationName = "PropertyInfoQuery"
    }

    @Test
    fun readyTimesCountFromTheScreenStartAndTheKeyComponentsDecideReadiness() {
        // Two key components, so readiness requires both "gallery" and "price".
        val screen = TrackedScreen(hotelDetails, keyComponentIds = listOf("gallery", "price"))
        screen.componentReadyForInteraction("gallery", 1350)
        // No start time is set yet, so the report at 1350 produces no ready times.
        assertEquals(emptyMap<String, Long>(), screen.calculateComponentsReadyTime())

        screen.screenStartTimeMs = 1000
        // With the start at 1000, this report yields 400 for gallery; the earlier 1350 report does
        // not show up as 350.
        screen.componentReadyForInteraction("gallery", 1400)
        // "price" has not been reported, so the screen is not fully ready.
        assertFalse(screen.isAllComponentsReady())
        assertEquals(mapOf("gallery" to 400L), screen.calculateComponentsReadyTime())

        screen.componentReadyForInteraction("price", 1900)
        assertTrue(screen.isAllComponentsReady())
        // 900 equals 1900 minus 1000, measured to the last key component to become ready.
        assertEquals(900L, screen.calculateNativeTimeToInteractive())
        // A screen with no key components and no start time has no native time to interactive.
        assertNull(TrackedScreen(hotelDetails).calculateNativeTimeToInteractive())
    }

    @Test
    fun theTraceIdActionWaitsForTheParentViewAndThePageDataComesByTheScreensOperation() = runBlocking {
        // Unconfined makes each callback run as soon as parentView changes. SupervisorJob keeps
        // one failing child from cancelling the others.
        val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
        val screen = TrackedScreen(hotelDetails)
        var runs = 0
        screen.observeTraceIdUpdate(scope) { runs++ }
        // parentView starts without a value, so the callback has not run yet.
        assertEquals(0, runs)
        screen.parentView.value = UISPrimeData.ParentView("hotel_pdp", "trace-1")
        assertEquals(1, runs)
        // parentView is already set, so a new observer runs right away: 1 plus 10 gives 11.
        screen.observeTraceIdUpdate(scope) { runs += 10 }
        assertEquals(11, runs)
        scope.cancel()

        val repository = UisPrimeDataRepository()
        val identity = UISPrimeData.PageIdentity(30, "H", "page.Hotels.Infosite.Information")
        // An entry for a different operation is saved first, to show it is not returned.
        repository.save("OtherQuery", ExtensionData("trace-0", null))
        repository.save("PropertyInfoQuery", ExtensionData("trace-1", identity))
        // Only the entry saved under hotelDetails' operationName, "PropertyInfoQuery", comes back.
        assertEquals(ExtensionData("trace-1", identity), repository.queryPageDataByScreenId(hotelDetails).first())
    }
}
