/*
 * Checks that CollectionQuery writes out only the variables it was built with, and that a
 * collection answer parses into typed cards. The variables are compared as one exact string, so
 * the field order and the null members of the default context are part of what is checked.
 */
package queries

import app.content.CardContentSize
import app.content.ContextInput2
import app.content.PaginationContext
import collection.discovery.DiscoveryCard
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionQueryTest {

    @Test
    fun onlyTheGivenFlagsGoOutAndTheCollectionsCardsParse() {
        val query = CollectionQuery(
            ContextInput2(), "summer", showTitle = Optional.present(false), paginationContext = PaginationContext(),
            contentSize = Optional.present(CardContentSize.UBER_ABBREVIATED),
        )
        // serializeVariables writes bare fields, so the object is opened before the call and
        // closed after it to give complete JSON.
        val variables = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
        }
        assertEquals(
            """{"context":{"device":null,"identity":null},"collectionId":"summer","showTitle":false,"paginationContext":{},"contentSize":"UBER_ABBREVIATED"}""",
            variables
        )

        // The card has no subtitle, so it must parse to a DiscoveryCard whose middle field is
        // null.
        val answer = """{"data":{"collection":{"title":null,"cards":[{"title":"Lisbon","url":"https://example.test/lisbon"}]}}}"""
        assertEquals(
            CollectionQuery.Collection(null, listOf(DiscoveryCard("Lisbon", null, "https://example.test/lisbon"))),
            query.parseJsonResponse(answer).data!!.collection
        )
    }
}
