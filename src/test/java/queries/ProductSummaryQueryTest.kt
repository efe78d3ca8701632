package queries

import app.content.ContextInput2
import app.content.ProductSummaryInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductSummaryQueryTest {

    private val query = ProductSummaryQuery(ContextInput2(), ProductSummaryInput("session-1"))

    private fun parse(json: String) =
        query.parseJsonResponse(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun theAnswersSummaryIsReadAndASessionWithoutOneHasNone() {
        val summary = parse("""{"data":{"summary":{"heading":"Hotel Lisboa","details":["2 nights","1 room"],"extra":1}}}""").data!!.summary!!
        assertEquals("Hotel Lisboa", summary.heading)
        assertEquals(listOf("2 nights", "1 room"), summary.details)

        assertNull(parse("""{"data":{"summary":null}}""").data!!.summary)
    }
}
