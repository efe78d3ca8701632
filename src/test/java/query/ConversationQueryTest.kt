package query

import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConversationQueryTest {

    private val query = ConversationQuery(null, "c-1")

    @Test
    fun readsTheMessagesInOrder() {
        val conversation = query.parseJsonResponse(
            """{"data":{"conversation":{"messages":[{"id":"m1","text":"Is parking free?","outgoing":true},{"id":"m2","text":null,"outgoing":false}],"lastReadMessageId":"m1"}}}"""
        ).data!!.conversation!!

        assertEquals(listOf("m1", "m2"), conversation.messages.map { it.id })
        assertEquals(true, conversation.messages[0].outgoing)
        assertNull(conversation.messages[1].text)
        assertEquals("m1", conversation.lastReadMessageId)
        assertNull(query.parseJsonResponse("""{"data":{"conversation":null}}""").data!!.conversation)
    }

    @Test
    fun readsTheMessageInputWhenTheConversationHasOne() {
        val conversation = query.parseJsonResponse(
            """{"data":{"conversation":{"messages":[],"lastReadMessageId":null,"messageInput":{"label":"Message","placeholder":null,"maxLines":4,"maxLength":500,"sendButtonText":"Send"}}}}"""
        ).data!!.conversation!!

        assertEquals(ConversationQuery.MessageInput("Message", null, 4, 500, "Send"), conversation.messageInput)
    }

    @Test(expected = ApolloException::class)
    fun aMessageWithoutItsIdIsRejected() {
        query.parseJsonResponse("""{"data":{"conversation":{"messages":[{"text":"Hi","outgoing":true}],"lastReadMessageId":null}}}""")
    }
}
