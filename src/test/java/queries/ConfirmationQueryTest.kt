/*
 * Checks that ConfirmationQuery, built with only a context and an order id, sends just those two
 * variables, and that a confirmation summary parses with its nested image, sections, button and
 * nullable fields.
 */
package queries

import app.content.ContextInput2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfirmationQueryTest {

    @Test
    fun theContextAndOrderGoOutWithoutTheAbsentInputAndTheSummaryParses() {
        val query = ConfirmationQuery(ContextInput2(), "order-9")
        val variables = buildJsonString {
            beginObject()
            query.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
        }
        // The string must match exactly, so any other input left at its default must not appear at
        // all, not even as null.
        assertEquals("""{"context":{"device":null,"identity":null},"orderId":"order-9"}""", variables)

        // tripId is an explicit null and purchase an object, so the assertions below read a
        // nullable field in both states.
        val answer = """{"data":{"summary":{"image":{"imageData":{"url":"https://cdn.example/c.png","description":null}},
            "heading":"You're booked","sections":[{"title":"Itinerary","value":"7312","label":"Itinerary number"}],
            "button":{"buttonData":{"text":"View trip","enabled":false}},"tripId":null,"purchase":{"id":"p-1"}}}}"""
        val summary = query.parseJsonResponse(answer).data!!.summary
        assertEquals("You're booked", summary.heading)
        // Sections are reduced to title and value pairs, so the label is not checked.
        assertEquals(listOf("Itinerary" to "7312"), summary.sections.map { it.title to it.value })
        assertEquals(false, summary.button.buttonData.enabled)
        assertEquals(null, summary.tripId)
        assertEquals("p-1", summary.purchase?.id)
    }
}
