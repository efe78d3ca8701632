/*
 * Collects small flows into VisibilityCollector, which writes each emitted Boolean into a Compose
 * MutableState. After a flow completes, the state holds that flow's last value.
 */
package lodging.propertycompare

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VisibilityCollectorTest {

    // Compose state writes may queue the snapshot apply on the main looper; run it before the end.
    @After
    fun runQueuedWork() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun latestEmissionSetsTheFlag() = runBlocking {
        val visible = mutableStateOf(false)
        flowOf(true).collect(VisibilityCollector(visible))
        assertTrue(visible.value)
        // With true followed by false, the later false wins, showing that each emission overwrites
        // the state rather than latching it.
        flowOf(true, false).collect(VisibilityCollector(visible))
        assertFalse(visible.value)
    }
}
