/*
 * Checks ModuleRequest's variables and parsing. A required argument is written even when it is
 * null, and the optional page name given as present is sent. A modules answer parses into titled
 * lists of cards.
 */
package requests

import app.content.CardContentSize
import app.content.PersonalizedContext
import collection.discovery.DiscoveryCard
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class ModuleRequestTest {

    @Test
    fun theListsModulesParseFromTheAnswerAndOnlyGivenOptionalsGoOut() {
        // The second argument is null and goes out as a null context, whereas an absent Optional
        // would be left out of the variables entirely.
        val request = ModuleRequest(CardContentSize.ABBREVIATED, null, PersonalizedContext("ATTACH_TRIP_OVERVIEW"), Optional.present("trip"))

        val variables = buildJsonString {
            beginObject()
            request.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
        }
        assertEquals(
            """{"contentSize":"ABBREVIATED","context":null,"personalizedContext":{"useCaseId":"ATTACH_TRIP_OVERVIEW"},"pageName":"trip"}""",
            variables
        )

        // The second card has only a title, so it must parse to DiscoveryCard with just that
        // title, equal to one built with the constructor's defaults for the other fields.
        val answer = """{"data":{"modules":[{"title":"Stays nearby","cards":[{"title":"Rome","subtitle":null,"url":"https://example.test/rome"},{"title":"Milan"}]}]}}"""
        val data = request.parseJsonResponse(answer).data!!
        assertEquals(
            listOf(ModuleRequest.Module("Stays nearby", listOf(DiscoveryCard("Rome", null, "https://example.test/rome"), DiscoveryCard("Milan")))),
            data.modules
        )
    }
}
