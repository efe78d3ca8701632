/*
 * Tests the AuthListQuery adapter on JSON answers and on its variables. A success answer, chosen
 * by its __typename, is parsed into authListSuccessResponse and read through the helper getters
 * and the other-way option helpers. It is then written back with the same adapter and parsed again
 * into an equal Data. Another __typename leaves the success response null, and serializing the
 * variables writes only the inputs that are present.
 */
package authlistquery

import app.content.ContextInput2
import app.content.IdentityUserAuthenticatorsListRequestInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import otherways.emailCTA
import otherways.passwordCTA

class AuthListQueryTest {

    /**
     * scenario is built from null, so presentIfNotNull gives Absent and the field is left out of
     * the serialized request; flowType is Present.
     */
    private val query = AuthListQuery(
        ContextInput2(),
        IdentityUserAuthenticatorsListRequestInput(flowType = Optional.presentIfNotNull("SIGN_IN"), scenario = Optional.presentIfNotNull(null)),
    )

    /**
     * Parses through the query's own response adapter, so in the first test the same adapter both
     * reads the JSON and writes it back.
     */
    private fun parse(json: String): AuthListQuery.Data =
        query.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    @Test
    fun parsesTheSuccessAnswerWithItsOtherWaysAndWritesItBackTheSame() {
        val data = parse(
            """{"authList":{"__typename":"IdentityUserAuthenticatorsListSuccessResponse","title":"Confirm your number",
               "subTitle":null,"authIdentifier":"+1 555 0100","primaryCTA":{"text":"Send code","analytics":{"linkName":"send","referrerId":"r.send"}},
               "impressionAnalytics":null,"dismissAnalytics":{"linkName":"close","referrerId":"r.close"},
               "otherWaysSignInSection":{"defaultCTA":{"text":"Other ways","analytics":null,"impressionAnalytics":null,"closeAnalytics":null},
               "otherWays":{"bottomSheet":{"content":{"maskedPlatformIdentifier":"a***@mail.com","options":[
                 {"text":"Email me a code","email":{"emailId":"a@mail.com"},"password":null},
                 {"text":"Use my password","email":null,"password":{"context":"pw-ctx"}}]}}}}}}"""
        )

        val response = data.authList?.authListSuccessResponse!!
        assertEquals("Send code", response.getCTAText())
        assertEquals("+1 555 0100", response.getAuthIdentifier())
        assertNull(response.subTitle)
        assertEquals("Other ways", response.getOtherWaysCTAText())
        val sheet = response.getOtherWaysSignInFragment()
        assertEquals("a***@mail.com", sheet?.bottomSheet?.fragment?.content?.fragment?.maskedPlatformIdentifier)
        // The options keep JSON order: the email option comes first and the password option
        // second, and each exposes only its own non-null part.
        val options = sheet?.getBottomSheetOptions()!!
        assertEquals("a@mail.com", options[0].emailCTA()?.emailId)
        assertEquals("pw-ctx", options[1].passwordCTA()?.context)

        val buffer = Buffer()
        // use closes the writer before the buffer is read, so everything written has reached the
        // buffer.
        BufferedSinkJsonWriter(buffer).use { query.adapter().toJson(it, CustomScalarAdapters.Empty, data) }
        assertEquals(data, parse(buffer.readUtf8()))
    }

    @Test
    fun anotherAnswerTypeGivesNoSuccessResponseAndTheRequestSendsOnlyTheInputsGiven() {
        // The screen then shows its error, not a list it can't read.
        assertNull(parse("""{"authList":{"__typename":"IdentityUserAuthenticatorsListErrorResponse","title":"x"}}""").authList?.authListSuccessResponse)

        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use {
            it.beginObject()
            // serializeVariables writes fields only, so the test opens and closes the enclosing
            // object itself; the empty ContextInput2 comes out as an empty object.
            query.serializeVariables(it, CustomScalarAdapters.Empty)
            it.endObject()
        }
        assertEquals("""{"context":{},"request":{"flowType":"SIGN_IN"}}""", buffer.readUtf8())
    }
}
