/*
 * Checks the Resources extensions getOpacity and dpToPx at a fixed screen density.
 */
package ui.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.extensions.ResourceDimensions.dpToPx
import ui.extensions.ResourceDimensions.getOpacity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ResourceDimensionsTest {

    @Test
    fun enabledOpacityIsTheFullTokenAndDpScaleByDensity() {
        val resources = RuntimeEnvironment.getApplication().resources

        // When enabled, the opacity is the full 1 even with token 0.
        assertEquals(1f, resources.getOpacity(true, 0), 0f)
        assertEquals(20, resources.dpToPx(10))
    }
}
