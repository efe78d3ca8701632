/*
 * Measures two layout modifiers, makeSquare and scaleProportionatelyWithFontScale, in a Compose
 * harness with a fixed Density, so dp values map straight to pixels. Each test records size or
 * LayoutCoordinates through onGloballyPositioned during composition, then checks them once show
 * returns.
 */
package ui.modifiers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class EgdsModifiersTest {

    @After
    fun tearDown() = ComposeHarness.closeAll()

    @Test
    fun makeSquareTakesTheLargerSide() {
        var size = IntSize.Zero
        ComposeHarness().show {
            // A density of 1 makes 40 dp exactly 40 px.
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                // wrapContentSize lets the inner box keep its own size instead of stretching to
                // the harness's constraints.
                Box(Modifier.wrapContentSize()) {
                    // Modifiers apply from the outside in, so onGloballyPositioned sees the size
                    // after makeSquare has turned 40 by 24 into 40 by 40.
                    Box(Modifier.onGloballyPositioned { size = it.size }.makeSquare().size(40.dp, 24.dp))
                }
            }
        }
        assertEquals(IntSize(40, 40), size)
    }

    @Test
    fun scaleProportionatelyGrowsTheBoundsAndKeepsTheDrawingInside() {
        var outer: LayoutCoordinates? = null
        var inner: LayoutCoordinates? = null
        ComposeHarness().show {
            // Density 1 with a font scale of 1.5 makes the modifier grow a 100 by 50 child to 150
            // by 75.
            CompositionLocalProvider(LocalDensity provides Density(1f, 1.5f)) {
                Box(Modifier.wrapContentSize()) {
                    Box(Modifier.onGloballyPositioned { outer = it }.scaleProportionatelyWithFontScale()) {
                        Box(Modifier.onGloballyPositioned { inner = it }.size(100.dp, 50.dp))
                    }
                }
            }
        }
        assertEquals(IntSize(150, 75), outer!!.size)
        // Placed at (25, 12) and drawn 1.5 times around the centre: the drawing spans the bounds.
        val drawn = outer!!.localBoundingBoxOf(inner!!, clipBounds = false)
        assertEquals(0f, drawn.left, 0.01f)
        assertEquals(150f, drawn.right, 0.01f)
        // The top and bottom are checked to a hundredth of a pixel because the child is placed at
        // whole pixels.
        assertEquals(-0.75f, drawn.top, 0.01f)
        assertEquals(74.25f, drawn.bottom, 0.01f)
    }
}
