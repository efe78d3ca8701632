/*
 * Builds a 300 dp viewport whose scrolling column holds a 2000 dp spacer and then a 400 dp box
 * tied to a BringIntoViewRequester, so the box starts out of view and scroll starts at 0.
 * GarvaVioCollapseCollector gets the composition's coroutine scope and the requester. A redirect
 * whose second value names another form leaves scroll at 0. One naming garvavio_collapsible
 * scrolls the box into view.
 */
package checkout.garvavio.collapsible

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkout.signal.PublishedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarvaVioCollapseCollectorTest {

    @Test
    fun onlyARedirectToTheCollapsibleFormBringsItIntoView() {
        val requester = BringIntoViewRequester()
        // lateinit because both are set only inside composition, which has run by the time the
        // looper is first idled.
        lateinit var scroll: ScrollState
        lateinit var scope: CoroutineScope
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            scroll = rememberScrollState()
            scope = rememberCoroutineScope()
            Box(Modifier.height(300.dp).fillMaxWidth()) {
                Column(Modifier.verticalScroll(scroll)) {
                    Spacer(Modifier.height(2000.dp).fillMaxWidth())
                    Box(Modifier.height(400.dp).fillMaxWidth().bringIntoViewRequester(requester))
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Made after the idle so scope already holds the composition's coroutine scope; reading a
        // lateinit before it is set would throw.
        val collector = GarvaVioCollapseCollector(200f, scope, requester)

        runBlocking { collector.emit(PublishedEvent.RedirectEvent("payment", "payment")) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, scroll.value)

        runBlocking { collector.emit(PublishedEvent.RedirectEvent("payment", "garvavio_collapsible")) }
        // The bring-into-view scroll plays out over time on the main looper, so the clock is
        // advanced 20 times by 100 ms, two seconds in all, before the offset is checked.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        assertTrue(scroll.value > 0)
    }
}
