/*
 * Builds a PaymentsButtonModel around a CommCenterButton with a chosen link, icon id and
 * payments-handler flag. The first test checks which FenroNixEvent viewFactory makes for a tap,
 * chosen by the icon id. The second checks how createMessageModel reads the ids out of the link's
 * query string, and that a button without a link is not valid.
 */
package app.cards

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.card.actions.FenroNixEvent
import inbox.CommCenterButton
import inbox.UiLinkAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.LinkType

@RunWith(RobolectricTestRunner::class)
class CommCenterButtonModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A null link gives an action with no resource. The button is always a UIPrimaryButton
     * labelled "Pay".
     */
    private fun payment(link: String?, iconId: String?, paymentsHandler: Boolean) =
        CommCenterButtonModel.PaymentsButtonModel(
            CommCenterButton(
                action = CommCenterButton.Action(UiLinkAction(link?.let { UiLinkAction.Resource(it) }, LinkType.INTERNAL, null)),
                button = CommCenterButton.Button(
                    __typename = "UIPrimaryButton",
                    uiPrimaryButton = CommCenterButton.UiButton(iconId),
                    content = CommCenterButton.Content("Pay"),
                ),
            ),
            paymentsHandler,
        )

    @Test
    fun aTapMakesTheEventOfTheButtonsIcon() {
        val url = "https://example.test/pay"
        // The icon chooses the event: hostSupport_24 gives OpenResource and card_16 gives OpenUrl,
        // both carrying the same link.
        assertEquals(url, (payment(url, "hostSupport_24", false).viewFactory(context) as FenroNixEvent.OpenResource).resource)
        assertEquals(url, (payment(url, "card_16", false).viewFactory(context) as FenroNixEvent.OpenUrl).url)
        // A confirm button makes no event: its tap is reported as the message's interaction instead.
        assertNull(payment(url, "confirm", false).viewFactory(context))
        // Without an icon, the payments handler takes the link as a deep link.
        assertEquals(url, (payment(url, null, true).viewFactory(context) as FenroNixEvent.TurnOffAlertsDeeplink).deeplink)
    }

    @Test
    fun theInteractionCarriesTheIdsOfTheButtonsLink() {
        // The link is a query string. notificationId, conversationId and actionId are copied as
        // they are, and urlTarget is percent-decoded before it becomes the payload.
        val button = payment("notificationId=n1&conversationId=c1&actionId=pay&urlTarget=https%3A%2F%2Fexample.test%2Fdone", "confirm", false)

        // A button with a link is valid; one without a link is not.
        assertTrue(button.isValid)
        // "m1" is the message id passed in for the interaction.
        val interaction = button.createMessageModel("m1")
        assertEquals(listOf("n1", "c1", "pay"), listOf(interaction.notificationId, interaction.conversationId, interaction.actionId))
        assertEquals("https://example.test/done", interaction.payload)
        assertFalse(payment(null, "confirm", false).isValid)
    }
}
