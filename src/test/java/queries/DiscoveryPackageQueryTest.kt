/*
 * Checks DiscoveryPackageQuery's variables and parsing. The variables follow the constructor's
 * order, with collectionId first. A collection answer parses into cards, while a null collection
 * gives null.
 */
package queries

import app.content.ContextInput2
import app.content.PaginationContext
import collection.discovery.DiscoveryCard
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DiscoveryPackageQueryTest {

    /**
     * Shared by the single test. pageSize is passed as present, so it is sent as 2, while optional
     * inputs that were not passed do not appear in the variables.
     */
    private val query = DiscoveryPackageQuery("c-1", ContextInput2(), paginationContext = PaginationContext(), pageSize = Optional.present(2))

    @Test
    fun theCollectionsCardsParseAndAnAnswerWithoutCollectionGivesNone() {
        val variables = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
        }
        assertEquals(
            """{"collectionId":"c-1","context":{"device":null,"identity":null},"paginationContext":{},"pageSize":2}""",
            variables
        )

        val answer = """{"data":{"collection":{"title":"Beach breaks","cards":[{"title":"Cancun, 5 nights","subtitle":"Flight + hotel","url":"https://example.test/p/1"}]}}}"""
        assertEquals(
            DiscoveryPackageQuery.Collection("Beach breaks", listOf(DiscoveryCard("Cancun, 5 nights", "Flight + hotel", "https://example.test/p/1"))),
            query.parseJsonResponse(answer).data!!.collection
        )
        // The collection field is nullable, so an answer without one parses to null instead of
        // failing.
        assertNull(query.parseJsonResponse("""{"data":{"collection":null}}""").data!!.collection)
    }
}
