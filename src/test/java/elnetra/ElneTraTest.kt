/*
 * Drives ElneTra and its category form against one canned GraphQL answer. The answer holds an
 * EMAIL category with two options and an SMS category with none. The first test checks that the
 * single request carries the given context and that category descriptions render. It also checks
 * that a tap on a category title or on the secondary action reaches the matching handler. The
 * second test checks that the EMAIL form shows only that category and reports a tapped option with
 * its new value.
 */
package elnetra

import app.content.SubExperience
import app.content.UniversalProfileClientInfo
import app.content.UniversalProfileContext
import elnetra.categoryform.ElneTraCategoryForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sp.DataResult
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class ElneTraTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * The trips option starts unselected, so tapping it must report true, and the SMS category has
     * an empty option list.
     */
    private val answer = """{"data":{"communicationPreferences":{"title":"Communication preferences",
        "categories":[{"subExperience":"EMAIL","title":"Email","description":"Deals and trip updates","options":[
            {"id":"deals","label":"Deals","description":null,"selected":true},{"id":"trips","label":"Trip updates","description":null,"selected":false}]},
          {"subExperience":"SMS","title":"Text messages","description":null,"options":[]}],
        "secondaryAction":{"text":"Unsubscribe from all"}}}}"""
    private val context = UniversalProfileContext("COMMUNICATION_PREFERENCES")
    private val clientInfo = UniversalProfileClientInfo()

    @Test
    fun thePreferencesShowAChannelPerCategoryAndATapOpensIt() {
        val opened = mutableListOf<SubExperience>()
        var secondary = 0
        val shown = ComposeHarness { answer }.show {
            ElneTra(universalProfileContext = context, universalProfileClientInfo = clientInfo,
                actionHandler = { opened += it }, secondaryActionHandler = { secondary++ })
        }

        // Exactly one DataResult request must have been made, and its context must equal the one
        // passed in.
        assertEquals(context, shown.fetched.filterIsInstance<DataResult>().single().universalProfileContext)
        assertTrue(shown.shows("Deals and trip updates"))
        shown.click("Text messages")
        shown.click("Unsubscribe from all")
        // Only the SMS tap reached actionHandler, while the Unsubscribe tap went to
        // secondaryActionHandler alone and was counted once.
        assertEquals(listOf(SubExperience.SMS), opened)
        assertEquals(1, secondary)
    }

    @Test
    fun theCategoryFormShowsItsChannelsOptionsAndHandsOnAChange() {
        val changes = mutableListOf<Triple<SubExperience, String, Boolean>>()
        val shown = ComposeHarness { answer }.show {
            ElneTraCategoryForm(universalProfileContext = context, universalProfileClientInfo = clientInfo,
                actionHandler = { sub, id, on -> changes += Triple(sub, id, on) }, subExperience = SubExperience.EMAIL)
        }

        // When scoped to EMAIL, the form must not render the SMS category title.
        assertFalse(shown.shows("Text messages"))
        shown.click("Trip updates")
        // Tapping trips yields (EMAIL, trips, true), the opposite of its selected false in the
        // answer.
        assertEquals(listOf(Triple(SubExperience.EMAIL, "trips", true)), changes)
    }
}
