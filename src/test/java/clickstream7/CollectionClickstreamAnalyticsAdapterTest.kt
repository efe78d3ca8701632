/*
 * Runs JSON through the generated Apollo adapter for CollectionClickstreamAnalytics. The first
 * test reads an event fragment and an open payload with __typename placed in the middle of each
 * object, then writes the result back and reads it again to compare. The second test shows that a
 * missing required eventName fails the parse.
 */
package clickstream7

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.exception.ApolloParseException
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CollectionClickstreamAnalyticsAdapterTest {

    /**
     * obj(true) gives the buffered form of the adapter, which reads the whole object first, so
     * __typename need not be the first key. Empty registers no custom scalars.
     */
    private fun parse(json: String): CollectionClickstreamAnalytics =
        CollectionClickstreamAnalyticsAdapter.obj(true)
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun readsTheEventFragmentAndEveryPayloadFieldWhereverTheTypenameStands() {
        // Both __typename keys sit between other fields; an unbuffered read would expect them
        // first.
        val analytics = parse(
            """{"payload":{"collection_id":"c1","position":2,"__typename":"CollectionClickstreamPayload","tags":["a"]},
               "event":{"eventName":"collection_card.selected","__typename":"EGClickstreamEvent","eventCategory":"collection",
               "eventType":"Interaction","eventVersion":"1.0.0","actionLocation":null}}"""
        )

        assertEquals("EGClickstreamEvent", analytics.event.__typename)
        val event = analytics.event.clickStreamEventFragment
        assertEquals("collection_card.selected", event.eventName)
        assertEquals("Interaction", event.eventType)
        assertNull(event.actionLocation)
        assertEquals("CollectionClickstreamPayload", analytics.payload.__typename)
        // The payload keeps its fields in JSON order, with __typename left out: collection_id,
        // position, tags.
        assertEquals(listOf("collection_id", "position", "tags"), analytics.payload.collectionClickstreamPayload.fields.keys.toList())
        assertEquals("c1", analytics.payload.collectionClickstreamPayload.fields["collection_id"])

        // Written back, it reads the same.
        val buffer = Buffer()
        // use closes the writer, which flushes everything into buffer before it is read back.
        BufferedSinkJsonWriter(buffer).use {
            CollectionClickstreamAnalyticsAdapter.obj(true).toJson(it, CustomScalarAdapters.Empty, analytics)
        }
        // Relies on the generated classes comparing by value.
        assertEquals(analytics, parse(buffer.readUtf8()))
    }

    @Test(expected = ApolloParseException::class)
    fun anEventWithoutItsNameIsRejected() {
        // Has every event field except eventName, so only the missing name can cause the expected
        // exception.
        parse("""{"event":{"__typename":"EGClickstreamEvent","eventCategory":"c","eventType":"t","eventVersion":"1"},"payload":{"__typename":"P"}}""")
    }
}
