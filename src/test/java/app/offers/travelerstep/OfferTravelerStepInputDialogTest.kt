/*
 * Drives OfferTravelerStepInputDialog through ComposeHarness in two tests. One checks that the
 * done button stays disabled until a count is raised, then reports every row's count and the
 * analytics in click order. The other checks that a row keeps its edited count after being
 * scrolled out of view and back. Rows come from item, which keys each row's increase and decrease
 * analytics by the row's key. As the expected strings show, each recorded event reads as the
 * analytics' second, first and third values joined by spaces.
 */
package app.offers.travelerstep

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import content.TravelerCount
import fragments.TravelerStepItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class OfferTravelerStepInputDialogTest {
    private lateinit var shown: ComposeHarness

    @After
    fun tearDown() {
        shown.activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The add and remove descriptions are built from the label, for example "Add Adults"; the
     * tests find a row's buttons by these descriptions.
     */
    private fun item(key: String, label: String) = TravelerStepItem(
        TravelerStepItem.Details(key, 0, label, null, 0, 9, 1, "Add $label", "Remove $label"),
        TravelerStepItem.Actions(
            TravelerStepItem.ClientData(ClientSideAnalytics("$key up", "$key.increase", null)),
            TravelerStepItem.ClientData(ClientSideAnalytics("$key down", "$key.decrease", null)),
        ),
    )

    @Test
    fun doneWaitsForATicketThenReportsEveryCount() {
        var updated: List<TravelerCount>? = null
        val data = CardModel(
            "Tickets", null,
            TravelerStepInputData("Who is going?", listOf(item("adult", "Adults"), item("child", "Children"))),
            CardModel.DoneButton("Done", CardModel.Action(ClientSideAnalytics("done", "tickets.done", null))),
        )
        shown = ComposeHarness().show { OfferTravelerStepInputDialog(data, onDismiss = {}, onUpdate = { updated = it }) }
        assertTrue(shown.shows("Who is going?"))
        val done = shown.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "doneButton" }
        // The Disabled property is present before any count has been raised.
        assertNotNull(done.config.getOrNull(SemanticsProperties.Disabled))

        // The description sits on an inner node, so the walk climbs the parents to the nearest one
        // that has OnClick.
        shown.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Add Adults") == true }
            .let { node -> generateSequence(node) { it.parent }.first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) } }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        shown.idle()
        shown.clickTag("doneButton")

        // The counts are compared as sets, so their order does not matter; the untouched child row
        // is reported at 0.
        assertEquals(setOf(TravelerCount("adult", 1), TravelerCount("child", 0)), updated!!.toSet())
        // Only the increase and done analytics are recorded, in the order of the clicks.
        assertEquals(listOf("adult.increase adult up null", "tickets.done done null"), shown.events)
    }

    @Test
    fun aRowKeepsItsEditedCountWhenItIsScrolledAwayAndBack() {
        val data = CardModel(
            "Tickets", null,
            TravelerStepInputData("Who is going?", (0 until 40).map { item("t$it", "T$it") }),
            CardModel.DoneButton("Done", CardModel.Action(ClientSideAnalytics("done", "tickets.done", null))),
        )
        shown = ComposeHarness().show { OfferTravelerStepInputDialog(data, onDismiss = {}, onUpdate = {}) }
        shown.click(description = "Add T0")
        // Scrolls to the last row and then back to the first, running the list's ScrollToIndex
        // action each time.
        listOf(39, 0).forEach { index ->
            shown.nodes().first { it.config.contains(SemanticsActions.ScrollToIndex) }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
            shown.idle()
        }

        // Unmerged nodes are needed to reach the count's own node, which is matched by its
        // description prefix "T0null ".
        val count = shown.nodes(merged = false).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.startsWith("T0null ") == true }
        assertEquals("1", count.config[SemanticsProperties.Text].single().text)
    }
}
