/*
 * Parses hand-written JSON answers through the AncillaryRequest data adapter and writes the parsed
 * data back, checking that the nested controller configuration survives a round trip. The answer
 * helper wraps a configuration fragment in the fixed response path, and parse reads it with empty
 * custom scalar adapters. A second test checks that a configuration without its chatView fails
 * with ApolloException.
 */
package trip.planner.recommendations

import app.content.ContextInput2
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.exception.ApolloException
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AncillaryRequestTest {

    /**
     * Only the data adapter of this query is used, so its constructor arguments play no part in
     * these checks.
     */
    private val query = AncillaryRequest(ContextInput2(), "fentaNix")

    /**
     * Reads the response data object from a UTF-8 buffer, so the JSON starts at the data fields
     * with no surrounding data key.
     */
    private fun parse(json: String): AncillaryRequest.Data =
        query.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /**
     * Splices the raw JSON in as controllerConfiguration, so passing null makes that field a JSON
     * null.
     */
    private fun answer(configuration: String) =
        """{"aiAncillaryRequestV1Action":{"aiAncillaryRequestV1":{"aiAppFeatureCommonAncillaryRequestControllerV1":{"controllerConfiguration":$configuration}}}}"""

    /**
     * Kept as a bare key and value so it can be spliced into the sendButton object.
     */
    private val button = """"label":"Send""""
    /**
     * Each polymorphic object carries __typename, which the generated adapter reads to fill
     * fragments such as ccuiButton and egdsTextInputField.
     */
    private val chatView = """{"__typename":"CCUIControllerChatView","messageInput":{"__typename":"EGDSTextInputField","label":null,"placeholder":"Ask"},
        "sendButton":{"__typename":"CCUIButton",$button},"stopButton":{"__typename":"CCUIButton","label":"Stop"},
        "scrollDownButton":{"__typename":"CCUIButton","label":"Latest","icon":{"token":"arrow_downward","description":"Latest"}}}"""

    @Test
    fun parsesTheControllerConfigurationAndWritesItBackTheSame() {
        val data = parse(answer("""{"chatView":$chatView,"impressionClickstreamAnalytics":null,
            "toolbar":{"__typename":"CCUIControllerSheetEntryPointToolbar","closeButton":{"iconModel":{"description":"Close"}}},
            "trigger":{"__typename":"CCUIControllerSheetEntryPointButtonTrigger","prompt":{"entryScope":{"title":"Compare stays","label":{"text":"AI"},"isTimerHidden":true,"accessibilityId":"compare",
            "icon":{"iconModel":{"token":"icon__info"}},"accessibility":"Compare stays with the agent","enabled":true,"testTag":"compare"}},
            "entry":{"message":{"systemMessage":{"text":"compare these"},"userMessage":null}}}}"""))

        // The double bang fails the test if the configuration parsed as null.
        val entryPoint = data.aiAncillaryRequestV1Action.aiAncillaryRequestV1.aiAppFeatureCommonAncillaryRequestControllerV1.controllerConfiguration!!
        val trigger = entryPoint.trigger!!.ccuiControllerSheetEntryPointButtonTrigger
        assertEquals("Compare stays", trigger.prompt.entryScope.title)
        assertEquals("icon__info", trigger.prompt.entryScope.icon?.iconModel?.token)
        assertEquals("compare these", trigger.entry?.message?.systemMessage?.text)
        assertEquals("Send", entryPoint.chatView.ccuiControllerChatView.sendButton.ccuiButton.label)
        assertEquals("Ask", entryPoint.chatView.ccuiControllerChatView.messageInput.egdsTextInputField.placeholder)
        // The icon under scrollDownButton is read through a fragment named iconFragment, which
        // holds the token.
        assertEquals("arrow_downward", entryPoint.chatView.ccuiControllerChatView.scrollDownButton?.ccuiButton?.icon?.iconFragment?.token)

        val buffer = Buffer()
        // use closes the writer, which flushes everything into the buffer before it is read back.
        BufferedSinkJsonWriter(buffer).use { query.adapter().toJson(it, CustomScalarAdapters.Empty, data) }
        // The generated classes compare by value, so equality shows that the written JSON parses
        // back to the same data.
        assertEquals(data, parse(buffer.readUtf8()))
        // A use case without a controller has no configuration.
        assertNull(parse(answer("null")).aiAncillaryRequestV1Action.aiAncillaryRequestV1.aiAppFeatureCommonAncillaryRequestControllerV1.controllerConfiguration)
    }

    @Test(expected = ApolloException::class)
    fun aConfigurationWithoutItsChatViewIsRejected() {
        // The toolbar is present but chatView is missing; chatView is non-null in the parsed
        // model, so the adapter throws.
        parse(answer("""{"toolbar":{"__typename":"CCUIControllerSheetEntryPointToolbar","closeButton":null}}"""))
    }
}
