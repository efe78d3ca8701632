/*
 * Checks the generated adapters of the DestinationExpertTipsData query with no network. The
 * variables serialise with the place id and its context. A full response parses even when a tip's
 * __typename comes after its fields. An answer whose tip has an author but no text is expected to
 * fail with ApolloParseException.
 */
package app.graphql.adapters

import app.content.ContextInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloParseException
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import queries.DestinationExpertTipsData

class DestinationExpertTipsDataAdapterTest {

    private val query = DestinationExpertTipsData("p-9", ContextInput(device = mapOf("type" to "MOBILE_PHONE"), identity = null))

    @Test
    fun theVariablesCarryThePlaceAndItsContext() {
        val buffer = Buffer()
        // serializeVariables writes only name and value pairs, so the test opens and closes the
        // enclosing object itself.
        BufferedSinkJsonWriter(buffer).use {
            it.beginObject()
            query.serializeVariables(it, CustomScalarAdapters.Empty)
            it.endObject()
        }
        // The device map becomes a nested object, and the null identity is written out rather than
        // omitted.
        assertEquals("""{"placeId":"p-9","context":{"device":{"type":"MOBILE_PHONE"},"identity":null}}""", buffer.readUtf8())
    }

    @Test
    fun aTipReadsWhereverItsTypenameStandsAndATipWithoutTextIsRejected() {
        // parseJsonResponse reads the whole response, including the outer data wrapper, and
        // exposes the query's tips under expertTips.
        val tips = query.parseJsonResponse(
            """{"data":{"destinationExpertTips":{"tips":[{"text":"Take the tram.","__typename":"Tip"}],"title":"Tips",
               "impression":{"eventType":"IMPRESSION","__typename":"ClientSideAnalytics","linkName":"Tips","referrerId":"r"}}}}"""
        ).data!!.expertTips!!
        // The list entry wraps the tip and keeps its typename apart; the missing author reads as
        // null.
        assertEquals(DestinationExpertTipsData.Tip("Take the tram.", null), tips.tips.single()!!.item)
        assertEquals("Tip", tips.tips.single()!!.typename)

        try {
            query.parseJsonResponse(
                """{"data":{"destinationExpertTips":{"title":"Tips","tips":[{"__typename":"Tip","author":"Ana"}],
                   "impression":{"__typename":"ClientSideAnalytics","linkName":"Tips","referrerId":"r","eventType":null}}}}"""
            )
            // Reached only if parsing succeeds; this AssertionError is not caught below, so it
            // fails the test.
            throw AssertionError("a tip without its text was read")
        } catch (expected: ApolloParseException) {
        }
    }
}
