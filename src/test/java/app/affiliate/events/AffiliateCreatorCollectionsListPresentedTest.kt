/*
 * Serializes a built AffiliateCreatorCollectionsListPresented event with Gson and compares it to
 * one exact JSON string, which pins field names, their nesting and the fixed event type, name,
 * version and tenant.
 */
package app.affiliate.events

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class AffiliateCreatorCollectionsListPresentedTest {

    @Test
    fun thePresentedEventIsSentUnderTheClickstreamKeys() {
        val event = AffiliateCreatorCollectionsListPresented.newBuilder(EventInfo(), Experience2("creator_toolbox")).build()
        assertEquals(
            """{"event":{"event_type":"Impression","event_name":"affiliate_creator_collections_list.presented","event_version":"1.0.0","tenant":"EGClickstream"},"experience":{"page_name":"creator_toolbox"}}""",
            Gson().toJson(event)
        )
    }
}
