/*
 * Parses JSON with PrimerAdapter wrapped by obj(true). It checks the resulting Primer's trip id
 * and each item's ids, and that an item lacking itemIds fails with ApolloParseException.
 */
package app.trips.compare

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.exception.ApolloParseException
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class PrimerAdapterTest {

    private fun parse(json: String): SellaToCompareStaysSheet.Primer =
        PrimerAdapter.obj(true)
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun thePrimerReadsItsTripAndEachItemsPaginationFromTheSameObjects() {
        val primer = parse(
            """{"__typename":"TripsCompareStaysPrimer","tripId":"t-7","items":[""" +
                """{"__typename":"TripsCompareStaysPagination","itemIds":["h1","h2"]},""" +
                """{"__typename":"TripsCompareStaysPagination","itemIds":[]}]}"""
        )
        assertEquals("t-7", primer.sellaToCompareStaysPrimer.tripId)
        assertEquals(
            listOf(listOf("h1", "h2"), emptyList<String>()),
            primer.sellaToCompareStaysPrimer.items.map { it.sellaToCompareStaysPagination.itemIds },
        )
    }

    @Test(expected = ApolloParseException::class)
    fun anItemWithoutItsIdsIsRejected() {
        // The item holds only its __typename, so its ids are missing.
        parse("""{"__typename":"P","tripId":"t","items":[{"__typename":"I"}]}""")
    }
}
