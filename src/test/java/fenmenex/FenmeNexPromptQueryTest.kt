/*
 * Parses a canned response with FenmeNexPromptQuery, with no UI or network involved. It checks
 * that the prompt's challenges resolve by typename and that its pages are reachable through the
 * pages fragment.
 */
package fenmenex

import app.content.ContextInput2
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FenmeNexPromptQueryTest {

    @Test
    fun thePromptWithItsChallengesAndPagesParses() {
        val data = FenmeNexPromptQuery(ContextInput2(), "p-1").parseJsonResponse(
            """{"data":{"fenmeNexPromptById":{"__typename":"FenmeNexPrompt","id":"p-1","title":"Tell us more",
                "challenges":[{"action":{"__typename":"ArkoseChallenge","apiKey":"k-1","src":null}},{"action":{"__typename":"NoChallenge"}}],
                "pages":[{"__typename":"FenmeNexFormPage","id":"page-1","title":"How was your stay?"}]}}}"""
        ).data!!

        val prompt = data.fenmeNexPromptById!!
        // The ArkoseChallenge typename fills onArkoseChallenge, which carries its apiKey.
        assertEquals("k-1", prompt.challenges[0].action.onArkoseChallenge!!.apiKey)
        // For the other typename, NoChallenge, the same field stays null.
        assertNull(prompt.challenges[1].action.onArkoseChallenge)
        // Pages are read through fenmeNexPagesFragment rather than directly from the prompt.
        assertEquals("How was your stay?", prompt.fenmeNexPagesFragment.pages.single().title)
    }
}
