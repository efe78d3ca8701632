/*
 * Renders SoldOutCard from SoldOutFields converted by toSoldOutItem. The test checks the shown
 * texts, that the impression is tracked when the card shows and the button's analytics on click,
 * and that the click reaches the interaction callback as a CardModel.Action named after the button
 * label. tearDown destroys the harness activity and idles the main looper.
 */
package app.lodging.soldout

import analyticsfragments.AnalyticsTracker
import android.os.Looper
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import events.ActionName
import fensarix.CardModel
import fragments.EgdsButton
import fragments.PromotionTextDetails
import lodgingfragments.SoldOutFields
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class SoldOutCardTest {
    /**
     * lateinit: tearDown reads it, so a test that never assigns it fails there with
     * UninitializedPropertyAccessException.
     */
    private lateinit var shown: ComposeHarness

    @After
    fun tearDown() {
        shown.activity.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCardTellsItsImpressionAndEditSearchIsTrackedThenReported() {
        // The button's analytics have the name "edit", the event "soldout.edit" and a null third
        // field; the content's first field is null and its third is empty.
        val fields = SoldOutFields(
            SoldOutFields.Button(EgdsButton("Edit search", EgdsButton.Action(ClientSideAnalytics("edit", "soldout.edit", null)))),
            SoldOutFields.Analytics(AnalyticsTracker("soldout.shown", "sold out", "impression")),
            SoldOutFields.Content(PromotionTextDetails(null, "Everything is booked", "")),
        )
        val interactions = mutableListOf<CardModel>()
        shown = ComposeHarness().show { SoldOutCard(fields.toSoldOutItem(), interaction = { interactions += it }) }

        // Only the content text and the button label appear, in that order.
        assertEquals(listOf("Everything is booked", "Edit search"), shown.texts())
        shown.click("Edit search")
        // The impression is recorded on show, before the click's analytics; each event is its
        // fields joined by spaces, with null written out as "null".
        assertEquals(listOf("soldout.shown sold out impression", "soldout.edit edit null"), shown.events)
        // Exactly one interaction arrives, and it carries the button label as its action name.
        assertEquals(ActionName("Edit search"), (interactions.single() as CardModel.Action).userAction.name)
    }
}
