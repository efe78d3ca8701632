/*
 * Checks isSponsoredViewabilityEnabled on an ExperimentProvider whose fake returns a fixed variant
 * and records each experiment id it is asked for. VARIANT1 must turn the check on and CONTROL turn
 * it off.
 */
package app.ads.visibility

import experimentation.Variant
import experiments.ExperimentKey
import experiments.ExperimentProvider
import experiments.ExperimentResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AdVisibleOnScreenTest {

    private val asked = mutableListOf<String>()

    private fun provider(variant: Variant) = object : ExperimentProvider {
        override fun resolveExperimentAndLog(experimentId: String): ExperimentResult {
            asked += experimentId
            return ExperimentResult(variant)
        }
    }

    @Test
    fun theViewabilityCheckIsOnOnlyOutsideTheExperimentsControlBucket() {
        assertTrue(provider(Variant.VARIANT1).isSponsoredViewabilityEnabled())
        assertFalse(provider(Variant.CONTROL).isSponsoredViewabilityEnabled())
        // distinct().single() fails if no id or two different ids were asked, however many times
        // each call asked.
        assertEquals(ExperimentKey.IxveLorAndroidViewabilityImprovement.id, asked.distinct().single())
    }
}
