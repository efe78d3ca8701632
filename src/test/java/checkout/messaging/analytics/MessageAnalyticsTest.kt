/*
 * Calls trackMessageAlert three times with the same alert message, changing only the error
 * category. A price-changed category yields a price change presented event. An offer-changed
 * category yields no event, and a null category yields a plain notification presented event. The
 * fake keeps only events passed to track, in call order.
 */
package checkout.messaging.analytics

import app.checkout.signal.ChangeOrigin
import app.checkout.signal.ErrorCategory
import app.content.LineOfBusiness
import app.content.NotificationType
import com.eg.clickstream.Event
import message.GenericMessageData
import notificationpresented.NotificationPresentedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import pricechangepresented.PriceChangePresentedEvent
import tracking.Tracking

class MessageAnalyticsTest {

    private val tracked = mutableListOf<Event>()
    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) { tracked += event }
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }
    private val alert = GenericMessageData(messageId = 7, type = NotificationType.ALERT)

    @Test
    fun anAlertIsAPriceChangeOnlyForAPriceSignalAndAPlainNotificationWithoutOne() {
        trackMessageAlert(alert, "c-1", tracking, ErrorCategory.PRICE_CHANGED, ChangeOrigin.SERVER, LineOfBusiness.LODGING, null)
        trackMessageAlert(alert, "c-1", tracking, ErrorCategory.OFFER_CHANGED, ChangeOrigin.SERVER, LineOfBusiness.LODGING, null)
        trackMessageAlert(alert, "c-1", tracking, null, ChangeOrigin.SERVER, LineOfBusiness.LODGING, null)

        // Two events from three calls: the offer-changed call tracks nothing, so index 1 belongs
        // to the null-category call.
        assertEquals(2, tracked.size)
        val priceChange = tracked[0] as PriceChangePresentedEvent
        assertEquals("PRICE_CHANGED" to "SERVER", priceChange.priceChange.changeType to priceChange.priceChange.origin)
        assertEquals("message_module_price_change", priceChange.action.actionLocation)
        val notification = tracked[1] as NotificationPresentedEvent
        // The page name joins a fixed label with the line of business passed in, LODGING here.
        assertEquals("message_module" to "Booking Form LODGING", notification.action.actionLocation to notification.page.name)
    }
}
