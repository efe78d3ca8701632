package analytics.performance

import org.junit.Assert.assertEquals
import org.junit.Test

class PerformanceUtilsTest {

    @Test
    fun onlyThePartOfTheComponentOnTheScreenCountsTowardsItsVisibleArea() {
        // A 100x100 screen: a 50x50 component inside it covers a quarter of it.
        assertEquals(25, visibleAreaPercent(10f, 10f, 50f, 50f, 100f, 100f))
        // Half of the same component runs past the right edge, so only an eighth shows.
        assertEquals(13, visibleAreaPercent(75f, 10f, 50f, 50f, 100f, 100f))
    }
}
