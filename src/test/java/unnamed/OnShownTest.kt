package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composehost.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnShownTest {

    @Test
    fun aShownComposableIsReportedOnceWhileResumedAndAgainAfterTheScreenComesBack() {
        var shown = 0
        val host = ComposeHost { Box(Modifier.size(100.dp).onShown("OnShownTest.box") { shown++ }) }
        assertEquals(1, shown)

        host.idle()
        assertEquals(1, shown)

        host.controller.pause()
        host.idle()
        host.controller.resume()
        host.idle()
        assertEquals(2, shown)
        host.close()
    }
}
