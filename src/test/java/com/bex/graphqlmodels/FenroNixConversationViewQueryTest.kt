/*
 * Parses a canned response for FenroNixConversationViewQuery and feeds it through the mapping
 * helpers that build the conversation screen's messages, banner and empty state. It also checks
 * that an error response has no banner and that a response without messages is rejected.
 */
package com.bex.graphqlmodels

import app.conversation.mapping.banner
import app.conversation.mapping.conversationMessages
import app.conversation.mapping.emptyState
import app.graphql.Response2
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FenroNixConversationViewQueryTest {

    private val query = FenroNixConversationViewQuery(null, "c-1")

    @Test
    fun anAnswerParsesIntoTheMessagesBannerAndEmptyStateTheScreenDraws() {
        // data!! fails the test if parsing yields no data.
        val data = query.parseJsonResponse(
            """{"data":{"fenroNix":{"messages":[{"id":"m2","text":null,"outgoing":false,"attachments":[{"id":"a1","name":"map.pdf","url":null}]},""" +
                """{"id":"m1","text":"Is parking free?","outgoing":true,"attachments":[]}],"settings":{"readOnly":false,"attachmentsEnabled":true},""" +
                """"banner":{"title":"Host is away","message":null},"emptyState":{"title":"No messages yet","body":null,"type":"SOMETHING_NEW"},""" +
                """"sendAction":{"channel":"chat"},"input":{"placeholder":"Write a message","maxLength":500,"replyTarget":null}}}}""",
        ).data!!

        val messages = data.fenroNix.conversationMessages()
        // Messages keep response order (m2 before m1), and a null text becomes an empty string.
        assertEquals(listOf("", "Is parking free?"), messages.map { it.text })
        assertEquals(listOf(false, true), messages.map { it.isOutgoing })
        // An attachment whose url is null still maps, keeping its name.
        assertEquals("map.pdf", messages[0].attachments.single().name)
        val success = Response2.Success(data)
        assertEquals("Host is away", success.banner()?.title)
        // A kind of empty state this build does not know keeps its title, without a type.
        assertEquals("No messages yet", success.emptyState()?.title)
        assertNull(success.emptyState()?.type)
        // An error response carries no data, so banner() returns null.
        assertNull(Response2.Error<FenroNixConversationViewQuery.Data>(null, IllegalStateException()).banner())
    }

    @Test(expected = ApolloException::class)
    fun aConversationWithoutItsMessagesIsRejected() {
        // The only difference from a valid answer is the missing required messages list, which
        // makes parsing throw.
        query.parseJsonResponse("""{"data":{"fenroNix":{"settings":{"readOnly":false,"attachmentsEnabled":false}}}}""")
    }
}
