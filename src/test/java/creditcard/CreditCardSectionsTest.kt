/*
 * Shows each credit card section through ComposeHarness, whose lambda gives the JSON answer for
 * the section's query, then reads the drawn texts and taps by visible label. Whatever a section
 * hands on goes into clicks in arrival order, so each assertEquals on it checks both what was sent
 * and in what order. Tracking events go into tracked. Each show makes its own harness, and
 * closeAll runs after every test.
 */
package creditcard

import androidx.compose.ui.Modifier
import app.content.CardEvent
import app.content.PlacementSourcePage
import app.content.PlacementVariant
import content.ApplicationInput
import creditcard.awareness.CreditCardAwarenessPlacement
import creditcard.benefits.CreditCardBenefitsSection
import creditcard.comparison.CreditCardComparisonTableSection
import creditcard.faq.CreditCardFAQSection
import creditcard.ineligible.CreditCardIneligibleMessageBanner
import creditcard.placement.renderPlacement
import creditcard.prefill.CreditCardApplicationPrefillScreen
import app.content.PrefillInput
import applicationdata.AncillaryRequest
import interaction.ClickEvent
import navigation.ActionHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness
import tracking.TrackingEvent

/** The credit card sections: each fetches its query, draws its answer and hands on its taps. */
@RunWith(RobolectricTestRunner::class)
class CreditCardSectionsTest {

    /**
     * Runs after each test, so every harness a test showed is closed before the next test starts.
     * The placement test opens two.
     */
    @After
    fun closeHarness() = ComposeHarness.closeAll()

    /**
     * Holds anything handed on, in the order it came: ClickEvent, CardEvent, form data and
     * navigation actions.
     */
    private val clicks = mutableListOf<Any>()
    private val tracked = mutableListOf<TrackingEvent>()
    /**
     * A JSON member, not a whole object. It is spliced into an object with $analytics, and its
     * referrerId is what the tracked event is checked for.
     */
    private val analytics = """"analytics":{"linkName":"Apply","referrerId":"App.CC.Apply","eventType":"CLICK"}"""

    @Test
    fun theAwarenessPlacementOpensTheCardsPage() {
        val shown = ComposeHarness {
            """{"data":{"creditCardAwarenessPlacement":{"heading":"Earn more with the card","message":"3x points","image":null,"button":{"text":"Learn more","url":"https://example.test/card"}}}}"""
        }.show { CreditCardAwarenessPlacement(modifier = Modifier, onClick = { clicks += it }) }
        assertTrue(shown.texts().containsAll(listOf("Earn more with the card", "3x points")))
        shown.click("Learn more")
        // The ClickEvent carries the button's url unchanged.
        assertEquals(listOf(ClickEvent("https://example.test/card")), clicks)
    }

    @Test
    fun theBenefitsSectionsApplyIsTrackedAndHandedOnWithItsCard() {
        val shown = ComposeHarness {
            """{"data":{"creditCardBenefitsSection":{"cardType":"ONE_KEY_PLUS","heading":"Card benefits","benefits":[{"title":"Lounge access","description":"Twice a year","link":null}],
                "applyButton":{"text":"Apply now","url":"https://example.test/apply",$analytics}}}}"""
        }.show {
            // onApplyClick gets the click and the card type. Both are added, so their order is
            // checked too.
            CreditCardBenefitsSection(onApplyClick = { click, card -> clicks += click; clicks += card }, onInternalLinkAction = { clicks += it }, trackEvent = { tracked += it })
        }
        assertTrue(shown.texts().containsAll(listOf("Card benefits", "Lounge access", "Twice a year")))
        shown.click("Apply now")
        // cardType ONE_KEY_PLUS in the answer comes back as CardEvent.ONE_KEY_PLUS, after the
        // button's ClickEvent.
        assertEquals(listOf(ClickEvent("https://example.test/apply"), CardEvent.ONE_KEY_PLUS), clicks)
        // The apply tap tracks exactly one event, carrying the referrerId from the spliced
        // analytics.
        assertEquals("App.CC.Apply", tracked.single().eventInofMap["referrerId"])
    }

    @Test
    fun theComparisonTableShowsADashWhereACardLacksAFeature() {
        val shown = ComposeHarness {
            """{"data":{"creditCardComparisonTable":{"heading":"Compare cards","cards":[
                {"cardType":"ONE_KEY","name":"Card","applyButton":{"text":"Get Card","url":"https://example.test/a","analytics":null}},
                {"cardType":"ONE_KEY_PLUS","name":"Card Plus","applyButton":{"text":"Get Plus","url":"https://example.test/b","analytics":null}}],
                "rows":[{"label":"Annual fee","values":["0","95"]},{"label":"Lounges","values":[null,"2"]}]}}}"""
        }.show {
            CreditCardComparisonTableSection(onApplyClick = { click, card -> clicks += click; clicks += card }, onInternalLinkAction = {}, trackEvent = { tracked += it })
        }
        // The second row's first value is null, and an en dash is drawn in its place.
        assertTrue(shown.texts().containsAll(listOf("Card Plus", "Annual fee", "95", "Lounges", "–")))
        shown.click("Get Plus")
        // Tapping the second card's button hands on that card's url, then its type.
        assertEquals(listOf(ClickEvent("https://example.test/b"), CardEvent.ONE_KEY_PLUS), clicks)
        // Both buttons have null analytics, so the tap tracks nothing.
        assertTrue(tracked.isEmpty())
    }

    @Test
    fun aQuestionOpensToItsAnswerAndIsTracked() {
        val shown = ComposeHarness {
            """{"data":{"creditCardFAQSection":{"heading":"Questions","cardIssuer":null,"questions":[
                {"question":"Is there a fee?","answer":"No annual fee.","link":null,"expandAnalytics":{"linkName":"FAQ","referrerId":"App.CC.FAQ","eventType":"CLICK"}}]}}}"""
        }.show { CreditCardFAQSection(onInternalLinkAction = {}, trackEvent = { tracked += it }) }
        // Answers start collapsed.
        assertFalse(shown.shows("No annual fee."))
        shown.click("Is there a fee?")
        assertTrue(shown.shows("No annual fee."))
        // The opened question's expandAnalytics is tracked exactly once.
        assertEquals("App.CC.FAQ", tracked.single().eventInofMap["referrerId"])
    }

    @Test
    fun theIneligibleMessagesLinkIsTrackedAndOpened() {
        val shown = ComposeHarness {
            """{"data":{"creditCardIneligibleMessage":{"heading":"Not available","message":"Your country is not covered","link":{"text":"Why?","url":"https://example.test/why",$analytics}}}}"""
        }.show { CreditCardIneligibleMessageBanner(modifier = Modifier, onInternalLinkAction = { clicks += it }, trackEvent = { tracked += it }) }
        assertTrue(shown.texts().containsAll(listOf("Not available", "Your country is not covered")))
        shown.click("Why?")
        assertEquals(listOf(ClickEvent("https://example.test/why")), clicks)
        // The link carries analytics, which gives exactly one tracking event.
        assertEquals(1, tracked.size)
    }

    @Test
    fun thePlacementIsDrawnAsItsVariantAndItsButtonOpensTheCard() {
        // Both variants get the same answer, so any difference in what shows comes from the
        // variant alone.
        val answer = """{"data":{"creditCardAccountPlacement":{"heading":"Get the card","message":"No fee the first year","button":{"text":"See card","url":"https://example.test/c","analytics":null}}}}"""
        val standard = ComposeHarness { answer }.show {
            renderPlacement(sourcePage = PlacementSourcePage.ACCOUNT, variant = PlacementVariant.STANDARD, modifier = Modifier, onClick = { clicks += it })
        }
        assertTrue(standard.shows("No fee the first year"))
        standard.click("See card")
        assertEquals(listOf(ClickEvent("https://example.test/c")), clicks)
        // A second harness is shown while the first is still open. closeAll shuts both.
        val compact = ComposeHarness { answer }.show {
            renderPlacement(sourcePage = PlacementSourcePage.ACCOUNT, variant = PlacementVariant.COMPACT, modifier = Modifier, onClick = {})
        }
        // COMPACT keeps the heading but leaves the message out.
        assertTrue(compact.shows("Get the card") && !compact.shows("No fee the first year"))
    }

    @Test
    fun continuingThePrefillHandsOnTheDetailsThenMovesOn() {
        val shown = ComposeHarness {
            """{"data":{"creditCardApplicationPrefill":{"heading":"Check your details","fields":[{"fieldId":"email","label":"Email","value":"ana@example.test"}],"continueLabel":"Continue","backLabel":"Back"}}}"""
        }.show {
            // Both callbacks add to clicks, so the assertion below fixes which one runs first.
            CreditCardApplicationPrefillScreen(input = PrefillInput("ONE_KEY"), modifier = Modifier, onNavigationEvent = { clicks += it }, setApplicationData = { clicks += it })
        }
        assertTrue(shown.shows("ana@example.test"))
        shown.click("Continue")
        // The details go out first, as an AncillaryRequest mapping each fieldId to its value. The
        // Continue action follows.
        assertEquals(listOf(AncillaryRequest(mapOf("email" to "ana@example.test")), ActionHandler.Continue), clicks)
    }
}
