/*
 * Checks the JSON that Gson makes of a built see-more event: a fixed type, name, version and
 * tenant under snake_case event keys, and the page name from Experience.create under experience.
 */
package calnetix

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class SeeMoreSelectedEventTest {

    @Test
    fun theSeeMoreEventIsSentUnderTheClickstreamKeys() {
        val event = SeeMoreSelectedEvent.create(EventInfo.create().build(), Experience.create("collection").build()).build()
        assertEquals(
            """{"event":{"event_type":"Interaction","event_name":"affiliate_traveler_collection_item_description_see_more.selected","event_version":"1.0.0","tenant":"EGClickstream"},"experience":{"page_name":"collection"}}""",
            Gson().toJson(event)
        )
    }
}
