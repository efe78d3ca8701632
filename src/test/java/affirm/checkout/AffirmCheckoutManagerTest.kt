package affirm.checkout

import app.checkout.signal.CheckoutEnvironment
import app.checkout.signal.CheckoutPreferences
import app.content.ContextInput2
import checkoutmodel.CheckoutDetails
import com.eg.calnovan.providers.TelemetryProvider
import initialization.CheckoutScreenInitializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import sharedui.SharedUI
import telemetry.TelemetryEvent

@RunWith(RobolectricTestRunner::class)
class AffirmCheckoutManagerTest {

    /**
     * Manager setup, preferences and promotion loading all use the Robolectric application as
     * their context.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * One product line with a total of 34 550 cents; the merchant config supplies the key and name
     * that the manager stores.
     */
    private val details = CheckoutDetails(
        lines = listOf(CheckoutDetails.Line(CheckoutDetails.Product("Hotel Aurora, 2 nights", 1, "H-7", "https://example.test/h7", "https://example.test/h7.jpg"))),
        totalCents = 34_550,
        merchant = CheckoutDetails.Merchant(CheckoutDetails.Config("pk-test-1", "Travel Shop")),
    )

    /**
     * Runs AffirmCheckoutManager.loadPromotions once against a sandbox setup and checks what it
     * leaves behind. Affirm counts as initialized only after the call. The merchant's key and
     * name, the locale, the country code and the environment are then written to
     * CheckoutPreferences, each under its own key. SharedUI is first initialized with stub
     * providers that point the experience API at a local port and discard telemetry. Because
     * Affirm cannot be reached, the first value of the promotion flow is null.
     */
    @Test
    fun theSdkIsSetUpOnceItsSettingsAreKeptAndAnUnreachableAffirmGivesNoPromotion() = runBlocking {
        // SharedUI is initialized before the manager is built, with port 1 on the local host as
        // the server, where no service is expected.
        SharedUI.initialize(
            contextInputProvider = object : ContextInputProvider { override fun contextInput() = ContextInput2() },
            experienceApiProvider = object : ExperienceApiProvider { override fun serverUrl() = "http://127.0.0.1:1/graphql" },
            telemetryProvider = object : TelemetryProvider {
                override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) {}
                override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) {}
            },
            applicationContext = context,
        )
        val preferences = CheckoutPreferences()
        val manager = AffirmCheckoutManager(CheckoutScreenInitializer(), preferences)
        // Nothing has set up the SDK yet, so the setup checked below must come from loadPromotions
        // itself.
        assertFalse(manager.isAffirmInitialized())

        val promotion = manager.loadPromotions(context, CheckoutEnvironment.SANDBOX, details, "payment", "session-1", "en_CA", "CAN")

        assertTrue(manager.isAffirmInitialized())
        assertEquals("pk-test-1", preferences.readValue(context, "AffirmAPIKey"))
        assertEquals("Travel Shop", preferences.readValue(context, "AffirmMerchantName"))
        assertEquals("en_CA", preferences.readValue(context, "AffirmLocale"))
        assertEquals("CAN", preferences.readValue(context, "AffirmCountryCode"))
        // The environment is stored as the enum constant's name.
        assertEquals("SANDBOX", preferences.readValue(context, "AffirmEnvironment"))
        // Affirm's servers can't be reached: the promotion request fails and the flow gives null.
        assertNull(promotion.first())
    }
}
