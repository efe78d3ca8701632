/*
 * Checks how ConversationDetailModel parses a conversation's header in three cases: a full header,
 * a null conversation, and a header missing its title.
 */
package queries

import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ConversationDetailModelTest {

    /**
     * Only parsing is tested here, so the null first argument and the id are never sent.
     */
    private val query = ConversationDetailModel(null, "c-1")

    @Test
    fun readsTheConversationsHeaderNoneForAnUnknownConversationAndRejectsOneWithoutTitle() {
        val data = query.parseJsonResponse(
            """{"data":{"conversationDetail":{"title":"Seaside cottage","subtitle":null,"link":{"text":"View booking","url":"https://example.test/trip/1"}}}}"""
        ).data!!

        val detail = data.conversationDetail!!
        assertEquals("Seaside cottage", detail.title)
        assertNull(detail.subtitle)
        assertEquals("https://example.test/trip/1", detail.link!!.url)

        assertNull(query.parseJsonResponse("""{"data":{"conversationDetail":null}}""").data!!.conversationDetail)
        // A header without a title cannot be parsed, so the call throws an ApolloException instead
        // of returning data.
        assertThrows(ApolloException::class.java) {
            query.parseJsonResponse("""{"data":{"conversationDetail":{"subtitle":"2 guests","link":null}}}""")
        }
    }
}
