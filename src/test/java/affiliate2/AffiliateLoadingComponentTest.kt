/*
 * Renders LoadingComponent with ComposeHarness. It checks that exactly one semantics node offers a
 * click action and that invoking it calls onAction once.
 */
package affiliate2

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class AffiliateLoadingComponentTest {
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLoadingSheetsCloseButtonIsItsOnlyActionAndCallsBack() {
        var closed = 0
        val shown = ComposeHarness().show { LoadingComponent(onAction = { closed++ }) }

        val clickable = shown.nodes().mapNotNull { it.config.getOrNull(SemanticsActions.OnClick) }
        assertEquals(1, clickable.size)
        // The click is made by invoking the OnClick semantics action directly, and idle then lets
        // its effects run before the count is checked.
        clickable.single().action!!.invoke()
        shown.idle()
        assertEquals(1, closed)
    }
}
