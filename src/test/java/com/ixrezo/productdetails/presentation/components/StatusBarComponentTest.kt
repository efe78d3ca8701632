/*
 * Checks that StatusBarComponent sets the window's light status bar appearance from the carousel's
 * position. The flag is off while the carousel overlaps the top of the screen and on once it has
 * scrolled fully above it. The component gets positions from LocalComponentPositionProvider, and
 * the test moves the carousel by updating that provider directly.
 */
package com.ixrezo.productdetails.presentation.components

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.ixrezo.productdetails.data.ComponentLayoutPos
import com.ixrezo.productdetails.data.ComponentPositionProviderImpl
import com.ixrezo.productdetails.data.LocalComponentPositionProvider
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.template.ProductDetailsComponentId
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class StatusBarComponentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theStatusBarHasLightIconsOnlyWhileTheCarouselIsOnScreen() {
        // No tracked ids are given, yet the component still reacts to the carousel position
        // updates that follow.
        val positions = ComponentPositionProviderImpl(screenHeightInPx = 2400f, trackedComponentIdentifiers = emptyList())
        // The carousel starts at the top and is 600 px tall.
        positions.updateComponentPosition(ProductDetailsComponentId.PRODUCT_DETAILS_CAROUSEL.identifier, ComponentLayoutPos(0f, 600))
        val host = ComposeHarness().show {
            // The component reads positions through this composition local, not through a
            // parameter.
            CompositionLocalProvider(LocalComponentPositionProvider provides positions) {
                StatusBarComponent().ComponentView(
                    Modifier, mutableStateOf(UniversalDetailsState()), mutableStateOf(UniversalDetailsInputState()), false
                ) { }
            }
        }
        // The activity's own window, whose insets controller the component changes.
        val window = host.activity.get().window
        assertFalse(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)

        // -900 plus the 600 px height puts the carousel's bottom at -300, fully off screen.
        positions.updateComponentPosition(ProductDetailsComponentId.PRODUCT_DETAILS_CAROUSEL.identifier, ComponentLayoutPos(-900f, 600))
        // Lets the component recompose and update the window before the check.
        host.idle()
        assertTrue(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
        host.close()
    }
}
