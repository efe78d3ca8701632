/*
 * Exercises the generated Apollo adapters of SharedUiCompareHeaderQuery with no network. The tests
 * parse a hand-written answer, write it back and reparse it to equal data, expect an answer
 * without a toolbar to be rejected, and serialise the variables. parse feeds an okio Buffer into
 * the query's data adapter with empty custom scalar adapters. The query carries two property ids
 * and search criteria built from a check-in string, a check-out string with only two parts and an
 * adult count of 3.
 */
package app.fentanix

import app.content.ContextInput2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.exception.ApolloException
import compare.header.buildSearchCriteria
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class SharedUiCompareHeaderQueryTest {

    /**
     * The check-out string lacks its year part; the variables test below expects it to be left out
     * of the request.
     */
    private val query = SharedUiCompareHeaderQuery(ContextInput2(), listOf("p1", "p2"), buildSearchCriteria("2026-03-05", "03-07", 3))

    /**
     * The adapter reads the data object itself, so the JSON passed in starts at fentaNix with no
     * outer data wrapper.
     */
    private fun parse(json: String): SharedUiCompareHeaderQuery.Data =
        query.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /**
     * Shared by both parse tests: one selected property with a null strike-through price and a
     * badge graphic typed as Icon.
     */
    private val property = """{"propertyId":"p1","selected":true,"image":{"description":"pool","url":"https://img/p1.jpg"},
        "name":{"text":"Hotel One"},"price":{"lockupPrice":"$120","strikeThroughPrice":null,"accessibilityPrice":"120 dollars",
        "isPointsFirst":false,"isStrikeThroughFirst":false},"badge":{"text":"Top rated","graphic":{"__typename":"Icon","token":"star"}},
        "changeSelectionAction":{"selectedState":{"accessibility":"Remove Hotel One"},"unselectedState":{"accessibility":"Add Hotel One",
        "icon":{"id":"add","token":"add","description":"Add"},"analytics":{"clickstreamEvent":{"eventCategory":"compare","eventName":"property.add"}}}}}"""

    @Test
    fun parsesTheHeaderAnswerAndWritesItBackTheSame() {
        // The compare button's __typename is AIAgentPrimaryButton, so its primary-button fields
        // are filled in.
        val data = parse(
            """{"fentaNix":{"header":{"compareButton":{"__typename":"AIAgentPrimaryButton","accessibility":null,"disabled":false,"primary":"Compare"},
               "editButton":{"__typename":"AIAgentOtherButton"},"subtitle":{"text":"Pick two or more"},
               "toolbar":{"title":"Compare","subTitle":"2 stays","closeIcon":{"id":"close","token":"close","description":"Close sheet"}},
               "properties":[$property]}}}"""
        )

        val header = data.fentaNix.header
        assertEquals("Compare", header.compareButton?.onAIAgentPrimaryButton?.primary)
        // A button of another kind carries no primary-button fields, so the strip shows no edit card.
        assertNull(header.editButton?.onAIAgentPrimaryButton)
        assertEquals("Close sheet", header.toolbar.closeIcon?.description)
        val p = header.properties.single()
        assertEquals("$120", p.price.lockupPrice)
        // The Icon typename is what populates onIcon on the badge graphic.
        assertEquals("star", p.badge?.graphic?.onIcon?.token)
        assertEquals("Remove Hotel One", p.changeSelectionAction.selectedState.accessibility)
        assertEquals("property.add", p.changeSelectionAction.unselectedState.analytics?.clickstreamEvent?.eventName)

        val buffer = Buffer()
        // Writing the parsed data back and reading it again must give an equal value; generated
        // models compare by field values.
        BufferedSinkJsonWriter(buffer).use { query.adapter().toJson(it, CustomScalarAdapters.Empty, data) }
        assertEquals(data, parse(buffer.readUtf8()))
    }

    /**
     * The header here holds only properties, and parsing is expected to throw ApolloException.
     */
    @Test(expected = ApolloException::class)
    fun anAnswerWithoutTheToolbarIsRejected() {
        parse("""{"fentaNix":{"header":{"properties":[$property]}}}""")
    }

    @Test
    fun sendsTheIdsAndTheStayLeavingOutAMalformedDate() {
        val buffer = Buffer()
        // serializeVariables writes bare name and value pairs, so they are wrapped in an object to
        // get valid JSON.
        BufferedSinkJsonWriter(buffer).use {
            it.beginObject()
            query.serializeVariables(it, CustomScalarAdapters.Empty)
            it.endObject()
        }
        val json = buffer.readUtf8()
        // The empty ContextInput2 writes a null device and identity; the check-in string is split
        // into integer day, month and year; one stay rate input carries the 3 adults.
        assertEquals(
            """{"context":{"device":null,"identity":null},"propertyIds":["p1","p2"],"searchCriteria":{"checkInDate":{"day":5,"month":3,"year":2026},"stayRateRequestInputs":[{"adults":3}]}}""",
            json
        )
        // The malformed check-out date is absent as a key, not written as null.
        assertFalse(json.contains("checkOutDate"))
    }
}
