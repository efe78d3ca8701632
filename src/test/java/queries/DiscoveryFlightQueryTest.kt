/*
 * Checks that DiscoveryFlightQuery sends its context, collection id and pagination along with the
 * three optional inputs given as present. It also checks that a flight collection answer parses
 * into a title and a list of cards.
 */
package queries

import app.content.ContextInput2
import app.content.FlightFilter
import app.content.PaginationContext
import collection.discovery.DiscoveryCard
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class DiscoveryFlightQueryTest {

    @Test
    fun onlyTheGivenInputsGoOutAndTheFlightCardsParse() {
        // flightFilter, count and showBadge are wrapped in Optional.present so they are written
        // out; the empty FlightFilter and PaginationContext each serialize as an empty object.
        val query = DiscoveryFlightQuery(
            ContextInput2(), "weekend-flights", PaginationContext(),
            flightFilter = Optional.present(FlightFilter()), count = Optional.present(4), showBadge = Optional.present(true),
        )
        val variables = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
        }
        assertEquals(
            """{"context":{"device":null,"identity":null},"collectionId":"weekend-flights","paginationContext":{},"flightFilter":{},"count":4,"showBadge":true}""",
            variables
        )

        // All three card fields are set, and they map onto DiscoveryCard in the order title,
        // subtitle, url.
        val answer = """{"data":{"collection":{"title":"Flights from Oslo","cards":[{"title":"Oslo to Rome","subtitle":"From 120","url":"https://example.test/osl-fco"}]}}}"""
        assertEquals(
            DiscoveryFlightQuery.Collection("Flights from Oslo", listOf(DiscoveryCard("Oslo to Rome", "From 120", "https://example.test/osl-fco"))),
            query.parseJsonResponse(answer).data!!.collection
        )
    }
}
