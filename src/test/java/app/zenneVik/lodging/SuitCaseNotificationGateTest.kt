/*
 * Checks that SuitCaseNotificationGate enables the notification only when the toggle is on and the
 * experiment does not resolve to CONTROL. The fake provider records each experiment id it is asked
 * for.
 */
package app.zenneVik.lodging

import experimentation.Variant
import experiments.ExperimentProvider
import experiments.ExperimentResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuitCaseNotificationGateTest {

    private val asked = mutableListOf<String>()

    private fun provider(variant: Variant) = object : ExperimentProvider {
        override fun resolveExperimentAndLog(experimentId: String): ExperimentResult {
            asked += experimentId
            return ExperimentResult(variant)
        }
    }

    @Test
    fun theNotificationShowsOnlyWithTheToggleOnAndOutsideControl() {
        assertFalse(SuitCaseNotificationGate.isSuitCaseNotificationEnabled(false, provider(Variant.VARIANT1)))
        // With the toggle off, the provider is not asked at all, so the experiment is never
        // resolved.
        assertEquals(emptyList<String>(), asked)
        assertFalse(SuitCaseNotificationGate.isSuitCaseNotificationEnabled(true, provider(Variant.CONTROL)))
        assertTrue(SuitCaseNotificationGate.isSuitCaseNotificationEnabled(true, provider(Variant.VARIANT1)))
        // Two entries, one for each call made with the toggle on, both with the same experiment
        // id.
        assertEquals(listOf("TRIPS_SUIT_CASE_NOTIFICATION_ANDROID", "TRIPS_SUIT_CASE_NOTIFICATION_ANDROID"), asked)
    }
}
