/*
 * Renders AffiliateCreatorToolBoxMenuV2 through ComposeHarness with a canned menu answer and
 * follows the path from query to screen. It checks that one AncillaryRequest is fetched and that
 * the coach mark and item labels are shown in that order. It also checks that the seen callback
 * fires once and that clicking the item whose action carries dismiss removes every text.
 */
package affiliate.creatortoolbox

import affiliate2.AffiliateViewModel
import android.os.Looper
import app.content.ClientContext
import app.content.HotelConfig
import app.content.HotelTokenData
import app.content.MenuItemsHolder
import optionals.AttachRecInputMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.AncillaryRequest
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class AffiliateCreatorToolBoxTest {
    @After
    fun idle() {
        // Drains main-looper work still queued after the test, so it does not run during the next
        // one.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMenuFromItsQueryShowsItsCoachMarkOnceAndItsDismissItemClosesIt() {
        var seen = 0
        val shown = ComposeHarness {
            """{"data":{"affiliatesCreatorToolboxMenu":{"coachMark":"Share this stay with your followers","items":[
                {"label":"Create a journey","action":{"openJourney":{"__typename":"OpenJourney"},"editJourney":null,"openHotel":null,"dismiss":null}},
                {"label":"Close","action":{"openJourney":null,"editJourney":null,"openHotel":null,"dismiss":{"__typename":"Dismiss"}}}]}}}"""
        }.show {
            AffiliateCreatorToolBoxMenuV2(
                clientContext = ClientContext(),
                request = MenuItemsHolder(AttachRecInputMapper.present(HotelTokenData(AttachRecInputMapper.present("h42")))),
                toolBoxParams = ToolboxInputParams(affiliatesJourneyContextInput = AttachRecInputMapper.present(HotelConfig()), hotelId = "h42", affiliateViewModel = AffiliateViewModel()),
                showCoachMark = true,
                onCoachMarkSeen = { seen++ },
            )
        }

        // Only AncillaryRequest entries are counted, so other requests the harness records do not
        // affect this check.
        assertEquals(1, shown.fetched.filterIsInstance<AncillaryRequest>().size)
        assertEquals(listOf("Share this stay with your followers", "Create a journey", "Close"), shown.texts())
        // With showCoachMark set to true, one call to onCoachMarkSeen is expected after the first
        // display.
        assertEquals(1, seen)
        shown.click("Close")
        // The dismiss action on Close removes the whole menu, coach mark included, so no text is
        // left.
        assertEquals(emptyList<String>(), shown.texts())
    }
}
