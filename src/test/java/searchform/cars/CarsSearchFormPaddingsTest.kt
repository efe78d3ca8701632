/*
 * Checks the default paddings of the cars search form on a compact screen, capturing them from
 * inside setContent and reading them once the composition has run.
 */
package searchform.cars

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class CarsSearchFormPaddingsTest {

    /**
     * Runs at a 360 dp wide screen so that the compact paddings are the ones chosen.
     */
    @Test
    @Config(qualifiers = "w360dp")
    fun aCompactScreenPadsTheFormWithTheFormLayoutsSpacing() {
        var paddings: CarsSearchFormPaddings? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { paddings = CarsSearchFormPaddings.createDefault() }
        // Idling the main looper runs the first composition, which fills paddings before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // Compact width: content and button share the 16 dp side padding, the content sits 8 dp down.
        assertEquals(listOf(16.dp, 8.dp, 16.dp), paddings!!.content.sides())
        assertEquals(listOf(16.dp, 8.dp, 16.dp), paddings!!.searchButton.sides())
        assertEquals(16.dp, paddings!!.searchButton.calculateBottomPadding())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Start, top and end in a left-to-right layout; the bottom is checked on its own where needed.
     */
    private fun PaddingValues.sides() = listOf(
        calculateStartPadding(LayoutDirection.Ltr),
        calculateTopPadding(),
        calculateEndPadding(LayoutDirection.Ltr),
    )
}
