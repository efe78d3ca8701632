/*
 * Checks that SDUIComposableCreator picks a transformer by the element's exact class. A subclass
 * with no entry of its own is drawn with nothing, even though its parent class is mapped.
 */
package com.ixrezo.profile.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ixrezo.bookings.data.sdui.element.SDUIElement
import com.ixrezo.profile.transformer.SDUIToComposableTransformer
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class SDUIComposableCreatorTest {
    /**
     * Open so that SubHeading can extend it and show that matching is by exact class.
     */
    private open class Heading(val text: String) : SDUIElement
    private class SubHeading(text: String) : Heading(text)

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun anElementIsDrawnByTheTransformerOfItsExactClassAndOtherwiseNotAtAll() {
        val heading = object : SDUIToComposableTransformer {
            @Composable
            override fun Transform(element: SDUIElement) {
                Text((element as Heading).text)
            }
        }
        /**
         * The only entry is for Heading; the Provider returns the same transformer each time.
         */
        val creator = SDUIComposableCreator(mapOf(Heading::class.java to Provider<SDUIToComposableTransformer> { heading }))

        val shown = ComposeHarness().show { creator.create(Heading("Personal info")) }
        assertEquals(listOf("Personal info"), shown.texts())
        shown.close()

        val notShown = ComposeHarness().show { creator.create(SubHeading("Contact")) }
        /**
         * SubHeading has no entry of its own, so nothing is drawn.
         */
        assertEquals(emptyList<String>(), notShown.texts())
        notShown.close()
    }
}
