/*
 * Parses hand-written GraphQL responses with ProductDetailQuery.parseJsonResponse. A full message
 * must fill its badge and button fragments. Null nested objects and a null message must come back
 * as null. A message lacking its title must fail with ApolloException.
 */
package app.operations

import app.badges.DealsBadgeFragment
import app.buttons.PrimaryButtonFragment
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.exception.ApolloException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductDetailQueryTest {

    private val query = ProductDetailQuery(null, "m-1")

    @Test
    fun readsTheMessageWithItsBadgeAndButton() {
        val message = query.parseJsonResponse(
            """{"data":{"recommendationMessage":{"id":"m-1","title":"Lake house","subtitle":"12-15 May","accessibility":null,""" +
                """"statusBadge":{"text":"Confirmed","accessibility":null},"primaryButton":{"primary":"View details","accessibility":"View booking","url":"https://example.test/trip/1"}}}}"""
        ).data!!.recommendationMessage!!

        assertEquals("m-1" to "Lake house", message.id to message.title)
        assertEquals("12-15 May", message.subtitle)
        assertEquals(DealsBadgeFragment("Confirmed", null), message.statusBadge)
        assertEquals(PrimaryButtonFragment("View details", "View booking", "https://example.test/trip/1"), message.primaryButton)
        // Every nested object is null here, and the fields parse to null rather than failing.
        val bare = query.parseJsonResponse("""{"data":{"recommendationMessage":{"id":"m-2","title":"Flat","subtitle":null,"accessibility":null,"statusBadge":null,"primaryButton":null}}}""")
            .data!!.recommendationMessage!!
        assertNull(bare.statusBadge)
        assertNull(bare.primaryButton)
        // A null message at the top level is allowed and reads as null.
        assertNull(query.parseJsonResponse("""{"data":{"recommendationMessage":null}}""").data!!.recommendationMessage)
    }

    @Test(expected = ApolloException::class)
    fun aMessageWithoutItsTitleIsRejected() {
        // The title, subtitle and accessibility fields are all absent, so the parse throws.
        query.parseJsonResponse("""{"data":{"recommendationMessage":{"id":"m-1","statusBadge":null,"primaryButton":null}}}""")
    }
}
