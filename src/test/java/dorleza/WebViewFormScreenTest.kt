/*
 * Shows WebViewFormScreen around a FormContainer built from a StateFlow of the page URL and a
 * lambda collecting navigation events. The displayed URL text must follow the flow from null to a
 * set value, and the first clickable node must send Back.
 */
package dorleza

import androidx.compose.ui.semantics.SemanticsActions
import dorleza.container.FormContainer
import dorleza.navigation.NavigationEvent
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class WebViewFormScreenTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theScreenShowsItsPageAsItChangesAndItsButtonGoesBack() {
        val url = MutableStateFlow<String?>(null)
        val events = mutableListOf<NavigationEvent>()
        val shown = ComposeHarness().show { WebViewFormScreen(FormContainer(url) { events += it }) }
        // While the flow holds null, this placeholder text is drawn.
        assertTrue("URL: No URL provided" in shown.texts())
        url.value = "https://example.test/form"
        // idle lets the screen pick up the new flow value and recompose before its text is read.
        shown.idle()
        assertTrue("URL: https://example.test/form" in shown.texts())

        // Invokes the OnClick action of the first node that has one, instead of clicking by text.
        shown.nodes().first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf<NavigationEvent>(NavigationEvent.Back), events)
    }
}
