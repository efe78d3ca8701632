/*
 * Checks that DestinationBestTimeToGoQuery parses a raw JSON answer into its heading and months,
 * even with an extra unknown field and with one month's keys in swapped order, and that a null
 * destinationBestTimeToGo parses to null instead of failing.
 */
package com.eg.zenlatro.destination.besttimetogo

import app.content.ContextInput2
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DestinationBestTimeToGoQueryTest {

    private val query = DestinationBestTimeToGoQuery(id = "6054439", baggageQuery = ContextInput2())

    @Test
    fun anAnswerParsesIntoTheHeadingAndItsMonthsAndAPlaceWithoutDataToNone() {
        val response = query.parseJsonResponse(
            """{"data":{"destinationBestTimeToGo":{"heading":"Best time to go","extra":1,
               "months":[{"name":"May","description":"Warm and dry"},{"description":"Rainy","name":"November"}]}}}"""
        )

        // The !! calls make a missing data object or a missing block fail the test with a
        // NullPointerException instead of an assertion.
        val bestTimeToGo = response.data!!.destinationBestTimeToGo!!
        assertEquals("Best time to go", bestTimeToGo.heading)
        assertEquals(
            listOf(DestinationBestTimeToGoQuery.Month("May", "Warm and dry"), DestinationBestTimeToGoQuery.Month("November", "Rainy")),
            bestTimeToGo.months
        )
        assertNull(query.parseJsonResponse("""{"data":{"destinationBestTimeToGo":null}}""").data!!.destinationBestTimeToGo)
    }
}
