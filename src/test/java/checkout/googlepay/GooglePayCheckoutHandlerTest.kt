/*
 * Tests GooglePayCheckoutHandler with recording fakes for signals and telemetry and with fixed
 * checkout and booking ids. A PaymentData built from JSON through a Parcel is submitted, and the
 * PaymentRequest passed to the submit lambda is inspected. A null PaymentData takes the cancel
 * path, which submits nothing. Launching Google Pay on a plain Robolectric application takes the
 * unavailable path, which publishes signals instead of calling the launcher. The order of
 * published signals and logged telemetry is part of what is checked.
 */
package checkout.googlepay

import android.os.Looper
import android.os.Parcel
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.app.ActivityOptionsCompat
import app.checkout.signal.BookingInProgressSignal
import app.checkout.signal.ErrorCode
import app.checkout.signal.UpdateSignal
import app.content.LineOfBusiness2
import app.content.PaymentRequest
import app.signal.Signal
import com.eg.calnovan.providers.TelemetryProvider
import com.google.android.gms.wallet.PaymentData
import fragments.GooglePayDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signals.EgSignalProvider
import telemetry.TelemetryEvent
import wallet.GooglePayHelper
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class GooglePayCheckoutHandlerTest {

    /**
     * Signals in publish order; subscribe returns a bare Job and never delivers anything.
     */
    private val published = mutableListOf<Signal<*, *>>()
    private val signals = object : EgSignalProvider {
        override fun publish(signal: Signal<*, *>) { published += signal }
        override fun <T : Any> subscribe(signalClass: KClass<T>, scope: CoroutineScope, dispatcher: CoroutineContext, reducer: ((T) -> Boolean)?, onSignal: (T) -> Unit): Job = Job()
    }
    private val logged = mutableListOf<String>()
    private val telemetry = object : TelemetryProvider {
        // Records the modal_event entry from the data when there is one, otherwise the message, so
        // success and cancel appear as their event names.
        override fun log(event: TelemetryEvent, data: Map<String, String?>?, message: String?, throwable: Throwable?) { logged += data?.get("modal_event") ?: message.orEmpty() }
        override fun logEvent(event: TelemetryEvent, data: Map<String, String?>) = Unit
    }
    /**
     * Request details with one public key; that key reappears in the submitted bundle.
     */
    private val details = GooglePayDetails(
        GooglePayDetails.Configuration(GooglePayDetails.GooglePay(GooglePayDetails.Request(
            GooglePayDetails.PaymentDataRequest("240.00", "USD", "Hotels", GooglePayDetails.Tokenization(
                GooglePayDetails.TokenizationSpecification("DIRECT", GooglePayDetails.Parameters(GooglePayDetails.Encryption("key-1", "ECv2")))
            ))
        )))
    )

    /**
     * Each call builds a new handler that shares the same fakes, so the effects of several
     * handlers collect in the same lists.
     */
    private fun handler(getDetails: () -> GooglePayDetails? = { details }) =
        GooglePayCheckoutHandler("payment", GooglePayHelper(), signals, telemetry, { "checkout-1" }, { "booking-1" }, getDetails, {})

    @Test
    fun aPaymentFromGooglePayIsSubmittedWithItsBundleAndBillingDetailsAndACancelEndsTheBooking() {
        val json = """{"email":"ada@example.test","paymentMethodData":{"description":"Visa •••• 1111","tokenizationData":{"token":"tok-9"},
            "info":{"cardNetwork":"VISA","assuranceDetails":{"accountVerified":true},"billingAddress":{"name":"Ada King Lovelace","countryCode":"GB","address1":"1 St James's Sq"}}}}"""
        val submitted = mutableListOf<PaymentRequest>()
        // The billing name is split at the first space into first and last name, and the token and
        // configured public key are packed into the JSON bundle.
        handler().submitPayment("checkout-1", LineOfBusiness2.LODGING, paymentData(json), {}, true) { request, _, _ -> submitted += request }
        // A null PaymentData is treated as a cancel: the submit lambda must not run, and the
        // handler logs the cancel.
        handler().submitPayment("checkout-1", LineOfBusiness2.LODGING, null, {}, true) { _, _, _ -> error("a cancel submits nothing") }

        val details = submitted.single().paymentDetails.getOrNull()!!
        val billing = details.billingDetails.getOrNull()!!
        assertEquals(listOf("Ada", "King Lovelace", "GB", "ada@example.test"),
            listOf(billing.firstName.getOrNull(), billing.lastName.getOrNull(), billing.countryCode.getOrNull(), billing.email.getOrNull()))
        assertEquals("""{"public_key":"key-1","bundle":"tok-9"}""", details.contactName.getOrNull()!!.bundle.getOrNull())
        assertEquals(true, details.cardDetails.getOrNull()!!.googlePay.getOrNull()!!.accountVerified.getOrNull())
        // One success from the first handler, then one cancel from the second.
        assertEquals(listOf("GOOGLE_PAY_SUCCESS", "GOOGLE_PAY_CANCEL"), logged)
        // The first two published signals clear booking in progress and report the LAUNCH_MODAL
        // operation.
        assertEquals(false, (published[0] as BookingInProgressSignal).isBookingInProgress)
        assertEquals(ErrorCode.LAUNCH_MODAL, (published[1] as UpdateSignal).payload.operationName)
    }

    @Test
    fun googlePayNotBeingAvailableResetsTheModalAndReportsTheFailure() {
        // The bare Robolectric application has no Google Pay service, so the handler stops before
        // the launcher, whose launch would throw if it were reached.
        handler().launchGooglePay(RuntimeEnvironment.getApplication(), noLauncher)
        shadowOf(Looper.getMainLooper()).idle()

        // The modal is reset first with LAUNCH_MODAL, then the failure is reported as TOKENIZE.
        assertEquals(listOf(ErrorCode.LAUNCH_MODAL, ErrorCode.TOKENIZE), published.map { (it as UpdateSignal).payload.operationName })
        // Only the text after the first ": " is compared, so any prefix the handler adds to the
        // message is ignored.
        assertEquals("The Google Pay service is not available", (published[1] as UpdateSignal).payload.errorMessage?.substringAfter(": "))
    }

    private val noLauncher = object : ActivityResultLauncher<IntentSenderRequest>() {
        override fun launch(input: IntentSenderRequest, options: ActivityOptionsCompat?) = error("nothing to resolve")
        override fun unregister() = Unit
        override val contract get() = error("unused")
    }

    /**
     * Writes the JSON as the parcel's only value and rewinds so PaymentData.CREATOR reads from the
     * start; the parcel is recycled once the object is made.
     */
    private fun paymentData(json: String): PaymentData {
        val parcel = Parcel.obtain()
        parcel.writeString(json)
        parcel.setDataPosition(0)
        return PaymentData.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }
}
