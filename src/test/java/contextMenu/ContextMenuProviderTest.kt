package contextMenu

import android.os.Looper
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContextMenuProviderTest {

    private val dataProvider = object : TextContextMenuDataProvider {
        override fun position(destinationCoordinates: LayoutCoordinates): Offset = Offset.Zero
        override fun contentBounds(destinationCoordinates: LayoutCoordinates): Rect = Rect.Zero
        override fun data(): TextContextMenuData = TextContextMenuData(emptyList())
    }

    // The menu is Compose state: once a composition has run in this JVM, each write queues the
    // snapshot manager's apply on the main looper. Left queued, the looper's reset between tests
    // drops it and no later composition recomposes, so it runs before the test ends.
    @After
    fun runQueuedWork() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun secondMenuReplacesTheFirstAndDismissEndsIt() = runBlocking {
        val provider = ContextMenuProvider { _, _, _ -> }
        val first = launch { provider.showTextContextMenu(dataProvider) }
        yield()
        val second = launch { provider.showTextContextMenu(dataProvider) }
        repeat(10) { yield() }
        assertTrue(first.isCancelled)

        provider.dismissContextMenu()
        withTimeout(5_000) { second.join() }
        assertTrue(second.isCompleted && !second.isCancelled)
    }
}
