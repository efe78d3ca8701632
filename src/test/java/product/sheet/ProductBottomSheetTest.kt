/*
 * Renders a visible full-screen ProductBottomSheet with a title, a subtitle and text content. It
 * checks that all three are shown and that the Close button calls dismiss exactly once.
 */
package product.sheet

import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ProductBottomSheetTest {

    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun aFullScreenSheetShowsItsHeaderAndContentAndItsCloseButtonDismisses() {
        var dismissed = 0
        val screen = ComposeHarness().show {
            ProductBottomSheet(
                BottomSheetAttributes(title = "Room details", subtitle = "Deluxe king", fullScreen = true, height = 400.dp),
                visible = true,
                dismiss = { dismissed++ },
            ) { Text("Free cancellation") }
        }
        // The shown texts serve as the failure message, so a missing string reveals what was
        // rendered instead.
        assertTrue(screen.texts().toString(), screen.shows("Room details") && screen.shows("Deluxe king") && screen.shows("Free cancellation"))
        // Nothing calls dismiss until the Close button is clicked.
        assertEquals(0, dismissed)
        screen.click(description = "Close")
        assertEquals(1, dismissed)
    }
}
