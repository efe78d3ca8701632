/*
 * Shows the property-type grid with a recording tracker in the composition local and a fixed
 * layout configuration. It checks that the title, link button, both type cards and a "Go Back to
 * Homepage" label are shown, although showBackButton is false. Clicking the villa card passes its
 * type and analytics to onItemClicked, and the link button passes its URL to onMoreProperties. The
 * close button, found by tag, passes its analytics to onClose and is the only click that reaches
 * trackEvent.
 */
package zentalix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import app.content.EventType2
import app.providers.SharedProviders
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.clickstream.Event
import fragments.PropertyTypesFilterData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import propertytypes.DataResult
import testsupport.ComposeHarness
import tracking.Tracking
import tracking.TrackingProvider

@RunWith(RobolectricTestRunner::class)
class PropertyTypesFilterSectionGridComponentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * The tracker receives the second field as the event name, as the "filter.close" check below
     * shows.
     */
    private val villaChosen = ClientSideAnalytics("villa", "filter.villa", EventType2.CLICK)
    private val closed = ClientSideAnalytics("close", "filter.close", EventType2.CLICK)

    /**
     * Hotel has no click analytics and Villa carries villaChosen, so the result for Villa includes
     * them; the impression analytics are null.
     */
    private val data = PropertyTypesFilterData(
        title = PropertyTypesFilterData.Text(PropertyTypesFilterData.TextModel("What kind of place?")),
        subtitle = null,
        buttons = listOf(PropertyTypesFilterData.Button(PropertyTypesFilterData.LinkButton("More properties", "https://example.test/more", null), null)),
        propertyTypes = listOf(
            PropertyTypesFilterData.PropertyType(PropertyTypesFilterData.Card("Hotel"), PropertyTypesFilterData.Action("HOTEL", null)),
            PropertyTypesFilterData.PropertyType(PropertyTypesFilterData.Card("Villa"), PropertyTypesFilterData.Action("VILLA", villaChosen)),
        ),
        closeButton = PropertyTypesFilterData.CloseButton(
            PropertyTypesFilterData.CloseAction(PropertyTypesFilterData.CloseActionButton(PropertyTypesFilterData.ButtonModel(null, PropertyTypesFilterData.ButtonAction(closed)))),
        ),
        impressionAnalytics = null,
    )

    @Test
    fun theGridShowsEachTypeAChosenTypeReachesTheCallerAndCloseTracksItsEvent() {
        val sent = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += eventName
            }
        }
        val chosen = mutableListOf<DataResult?>()
        val closes = mutableListOf<ClientSideAnalytics?>()
        val more = mutableListOf<String?>()
        val host = ComposeHarness().show {
            CompositionLocalProvider(SharedProviders.trackingProvider provides TrackingProvider { tracking }) {
                PropertyTypesFilterSectionGridComponent(
                    data = data,
                    configuration = SeatListItem(PaddingValues(16.dp), columns = 2, itemSpacing = 8.dp, showBackButton = false),
                    onClose = { closes += it },
                    onMoreProperties = { url, _ -> more += url },
                    onItemClicked = { chosen += it },
                    onBackClicked = { _, _ -> },
                )
            }
        }
        // The back-to-homepage label is not part of the data, yet the test expects it shown with
        // showBackButton false.
        assertTrue(host.texts().containsAll(listOf("What kind of place?", "More properties", "Hotel", "Villa", "Go Back to Homepage")))

        host.click(text = "Villa")
        host.click(text = "More properties")
        host.click(tag = "next_click_close_label")
        // The chosen result pairs the card's type with its analytics.
        assertEquals(listOf(DataResult("VILLA", villaChosen)), chosen)
        assertEquals(listOf<String?>("https://example.test/more"), more)
        assertEquals(listOf<ClientSideAnalytics?>(closed), closes)
        // Only the close click reached trackEvent, so the villa's analytics went to the caller and
        // were not tracked here.
        assertEquals(listOf("filter.close"), sent)
        host.close()
    }
}
