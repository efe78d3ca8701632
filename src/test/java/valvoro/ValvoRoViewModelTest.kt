/*
 * Walks ValvoRoViewModel through a payment-method conflict taken from a parsed
 * PaymentMethodConflictsQuery answer. SharedUI is set up first with stub providers, and its signal
 * provider collects each published signal so the reload request can be checked. The view model is
 * given the parsed data, a gift card is applied, asking about PayPal opens a conflict dialog, and
 * dismissing it drops the gift card and publishes one reload signal.
 */
package valvoro

import androidx.lifecycle.SavedStateHandle
import app.checkout.signal.CheckoutReloadModuleSignal
import app.content.ContextInput2
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ContextInputProvider
import providers.ExperienceApiProvider
import queries.PaymentMethodConflictsQuery
import sharedui.SharedUI
import signals.DefaultEgSignalProvider
import app.signal.Signal

@RunWith(RobolectricTestRunner::class)
class ValvoRoViewModelTest {

    /**
     * One conflict: an applied GIFT_CARD clashes with PAYPAL, with the heading, message and button
     * labels the dialog is checked against.
     */
    private val answer = """{"data":{"paymentMethodConflicts":{"payments":[{"conflictDetails":{"paymentMethodType":"GIFT_CARD",
        "tertiaryButtonLabel":"Keep gift card","conflictingMethods":[{"details":{"paymentMethodType":"PAYPAL",
        "heading":"Use PayPal instead?","message":"Your gift card will be removed","primaryButtonLabel":"Use PayPal","showDescription":true}}]}}]}}}"""

    @Test
    fun choosingPayPalOverAGiftCardOpensTheConflictAndConfirmingDropsTheGiftCard() {
        val published = mutableListOf<Signal<*, *>>()
        // Set up before the view model is built, so any signal it publishes lands in the published
        // list.
        SharedUI.initialize(
            egSignalProvider = object : DefaultEgSignalProvider() {
                override fun publish(signal: Signal<*, *>) {
                    published += signal
                }
            },
            contextInputProvider = object : ContextInputProvider {
                override fun contextInput() = ContextInput2()
            },
            experienceApiProvider = object : ExperienceApiProvider {
                override fun serverUrl() = "http://127.0.0.1:1/graphql"
            },
            applicationContext = RuntimeEnvironment.getApplication(),
        )
        // The session id is a query variable and plays no part in parsing the canned answer.
        val data = PaymentMethodConflictsQuery(ContextInput2(), "session-1").parseJsonResponse(answer).data
        val viewModel = ValvoRoViewModel(SavedStateHandle())
        // The view model reads the conflicts from this data, not from a network call.
        viewModel.setMutableData(data)

        // Nothing selected yet: no conflict.
        assertFalse(viewModel.isPaymentMethodConflictingTemp("PayPal"))
        viewModel.updatePaymentMethodSelection("GIFT_CARD", isApplied = true)
        // Credit card is not a conflicting method of the gift card, so the answer stays false.
        assertFalse(viewModel.isPaymentMethodConflictingTemp("CREDIT_CARD"))

        // Asking about PayPal now finds the gift card's conflict and, as the next checks show,
        // also opens the dialog filled from it.
        assertTrue(viewModel.isPaymentMethodConflictingTemp("PayPal"))
        assertTrue(viewModel.conflictDialogVisible.value)
        assertEquals("Use PayPal instead?", viewModel.conflictDialog.value?.heading)
        assertEquals("Keep gift card", viewModel.conflictDialog.value?.tertiaryButtonLabel)
        // The applied gift card's type is the method the dialog offers to remove.
        assertEquals("GIFT_CARD", viewModel.conflictDialog.value?.paymentMethodToBeRemoved)

        // Dismissing here both hides the dialog and removes the gift card, as the checks below
        // show.
        viewModel.dismissConflictDialog()

        assertFalse(viewModel.conflictDialogVisible.value)
        // The selection held only GIFT_CARD, so it is now empty.
        assertEquals(emptyList<String>(), viewModel.selectedPaymentMethodsList)
        // Choosing PayPal asks the PayPal module to load again, naming the method it replaces.
        val reload = published.single() as CheckoutReloadModuleSignal
        // single above also fails unless exactly one signal was published during the whole flow.
        assertEquals("PayPal" to "GIFT_CARD", reload.moduleName to reload.payload.targetModule)
        // The view model's Compose state writes queue the snapshot's apply on the main looper; it
        // runs here, so that no later test's composition waits for it.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
