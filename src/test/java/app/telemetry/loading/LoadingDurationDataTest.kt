/*
 * Checks that getLoadingDurationData reports -1 for a null start and the elapsed milliseconds for
 * a given start time, with an upper bound loose enough for slow runs.
 */
package app.telemetry.loading

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LoadingDurationDataTest {
    @Test
    fun aLoadWithNoRecordedStartReportsMinusOneAndAStartedOneItsElapsedMilliseconds() {
        assertEquals(mapOf("loadingDuration" to "-1"), getLoadingDurationData(null))
        val elapsed = getLoadingDurationData(System.currentTimeMillis() - 250)["loadingDuration"]!!.toLong()
        assertTrue(elapsed in 250..60_000)
    }
}
