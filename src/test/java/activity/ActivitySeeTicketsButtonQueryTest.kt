/*
 * Checks that ActivitySeeTicketsButtonQuery parses literal JSON answers with parseJsonResponse,
 * with no network call. A full answer yields the button's primary label and analytics referrer
 * through its egdsButton fields. An answer whose overview is null parses to a null overview. JUnit
 * builds a new test instance, and so a new query, for each test.
 */
package activity

import app.content.ContextInput2
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivitySeeTicketsButtonQueryTest {
    private val query = ActivitySeeTicketsButtonQuery(ContextInput2(), "act-7")

    @Test
    fun theAnswerGivesTheFindTicketsButton() {
        val data = query.parseJsonResponse(
            """{"data":{"activityInfo":{"overview":{"findTicketsButton":{"__typename":"EGDSPrimaryButton",
                "primary":"See tickets","analytics":{"linkName":"see tickets","referrerId":"lx.tickets"}}}}}}""",
        ).data!!

        // Every !! here makes the test fail with a NullPointerException if that level of the
        // parsed answer is missing.
        val button = data.activityInfo.overview!!.findTicketsButton!!
        assertEquals("See tickets", button.egdsButton.primary)
        assertEquals("lx.tickets", button.egdsButton.action!!.analytics!!.referrerId)
    }

    @Test
    fun noOverviewLeavesNoButton() {
        val data = query.parseJsonResponse("""{"data":{"activityInfo":{"overview":null}}}""").data!!

        assertNull(data.activityInfo.overview)
    }
}
