/*
 * Shows the OneKeyCash section from one JSON answer and checks its amount and an in-app link. It
 * then publishes a SubscriptionEvent and counts the section's queries to confirm it fetches again.
 */
package creditcard.onekeycash

import events.SubscriptionEvent
import interaction.ClickEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queries.CreditCardOneKeyCashQuery
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class CreditCardOneKeyCashSectionTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theCashIsShownAnInAppLinkHandedOnAndAChangedSubscriptionFetchesAgain() {
        val links = mutableListOf<ClickEvent>()
        // In a Kotlin string, a $ before a digit starts no template, so the amount stays as
        // written.
        val shown = ComposeHarness {
            """{"data":{"creditCardOneKeyCash":{"section":{"heading":"OneKeyCash earned","amount":"$42.10","message":null,"links":[{"text":"Use it","url":"/rewards","isExternal":false}]}}}}"""
        }.show { CreditCardOneKeyCashSection(onInternalLinkAction = { links += it }) }
        assertTrue(shown.texts().containsAll(listOf("OneKeyCash earned", "$42.10")))
        shown.click("Use it")
        // The link has isExternal false and is handed on as a ClickEvent with its relative url.
        assertEquals(listOf(ClickEvent("/rewards")), links)

        shown.signals.publish(SubscriptionEvent())
        // Lets the refetch started by the event run before the count.
        shown.idle()
        // One fetch comes from the first show and one from the event.
        assertEquals(2, shown.fetched.filterIsInstance<CreditCardOneKeyCashQuery>().size)
    }
}
