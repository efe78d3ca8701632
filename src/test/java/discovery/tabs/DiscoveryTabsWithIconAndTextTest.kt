/*
 * Builds the tab data by hand, with no fetch: two tabs, where only Beaches has selection
 * analytics. The test renders the tabs with index 0 selected and clicks Beaches, then Cities. That
 * must report indices 1 and 0 in that order and emit exactly one TabSelected event, carrying the
 * Beaches analytics. A ModuleShown(null) event must also appear.
 */
package discovery.tabs

import clickstream.ClickStreamAnalytics
import clickstream.ClickStreamEvent
import fragments.ErrorRenderers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import query.AncillaryRequest
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class DiscoveryTabsWithIconAndTextTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Wraps a label in the nested ErrorRenderers types. A null selection gives a tab without
     * TabSelection, so clicking Cities adds no TabSelected event.
     */
    private fun tab(label: String, selection: ClickStreamAnalytics?) = ErrorRenderers.Item(
        ErrorRenderers.Tab(ErrorRenderers.Content(ErrorRenderers.Label(label, null)), null, selection?.let(ErrorRenderers::TabSelection)),
    )

    @Test
    fun choosingATabSelectsItAndSendsItsSelectionWhenItHasOne() {
        val beaches = ClickStreamAnalytics("tab.selected", mapOf("tab" to "beaches"))
        val data = AncillaryRequest.ModuleLevel(AncillaryRequest.Recommendations(AncillaryRequest.TabsModule(AncillaryRequest.Tabs(null, listOf(tab("Cities", null), tab("Beaches", beaches))))))
        val selected = mutableListOf<Int>()
        val events = mutableListOf<ClickStreamEvent>()
        val shown = ComposeHarness().show {
            DiscoveryTabsWithIconAndText(data, onClickStreamEvent = { events += it }, selectedIndex = 0, onTabSelected = { selected += it })
        }
        assertTrue(shown.texts().containsAll(listOf("Cities", "Beaches")))
        shown.click("Beaches")
        shown.click("Cities")
        assertEquals(listOf(1, 0), selected)
        // Filtering to TabSelected keeps this check separate from ModuleShown and any other
        // events.
        assertEquals(listOf(ClickStreamEvent.TabSelected(beaches)), events.filterIsInstance<ClickStreamEvent.TabSelected>())
        assertTrue(events.contains(ClickStreamEvent.ModuleShown(null)))
    }
}
