package checkout.googlepay

import androidx.activity.result.ActivityResultLauncher as ActionHandler2
import android.content.Context
import androidx.activity.result.IntentSenderRequest
import app.checkout.signal.BookingInProgressSignal
import app.checkout.signal.ErrorCode
import app.checkout.signal.ModuleTelemetry
import app.checkout.signal.UpdateSignal
import app.checkout.signal.UpdateSignalPayload
import content.AddressDetails2 as AddressDetails
import app.content.BillingDetails
import app.content.CardDetails
import app.content.CardInfo
import app.content.ContactName
import app.content.LineOfBusiness2
import app.content.PaymentDetails
import app.content.PaymentRequest
import checkout.payment.savedcard.reportFailure
import com.eg.zenlatro.checkout.common.ModalEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import fragments.GooglePayDetails
import fragments.PaymentElement
import fragments.PaymentItemGroup
import com.apollographql.apollo3.api.Optional as InputValue
import org.json.JSONObject
import paymentdata.AncillaryRequest
import paymentdata.GooglePayData
import signals.EgSignalProvider
import wallet.GooglePayHelper

/**
 * Handles Google Pay checkout flow.
 * Manages launching Google Pay UI, processing payment tokens, and error handling.
 */
class GooglePayCheckoutHandler(
    private val moduleName: String,
    private val googlePayHelper: GooglePayHelper,
    private val signalProvider: EgSignalProvider,
    private val telemetryProvider: TelemetryProvider,
    private val getSessionId: () -> String,
    private val getBookingIdentifierId: () -> String,
    private val getGooglePayDetails: () -> GooglePayDetails?,
    private val onResetBookButtonState: () -> Unit,
) {

    /**
     * These private helpers take the handler explicitly, because the companion has no instance.
     */
    companion object {
        // Helper functions for findGooglePayDetails
        private fun extractPaymentMethod(item: PaymentElement.Item): PaymentItemGroup? {
            return item.paymentItemGroup()
        }

        private fun toItemSequence(group: PaymentItemGroup): Sequence<PaymentItemGroup.Item> {
            return group.items().asSequence()
        }

        private fun extractDetails(item: PaymentItemGroup.Item): GooglePayDetails? {
            return item.googlePayDetails()
        }

        /**
         * Handle completed payment task result.
         */
        private fun handleCompletedTask(
            handler: GooglePayCheckoutHandler,
            launcher: ActionHandler2<IntentSenderRequest>,
            task: Task<*>,
        ) {
            // A successful task is left alone here. Only failures are handled.
            if (!task.isSuccessful) {
                // Resolvable failures go to the resolution launcher instead of being reported.
                if (task.exception is ResolvableApiException) {
                    val resolvable = task.exception as ResolvableApiException
                    handler.launchResolution(launcher, resolvable)
                } else {
                    handler.publishLaunchModal()
                    task.exception?.let { handler.reportError(it) }
                }
            }
        }
    }

    /**
     * Initiate Google Pay checkout flow.
     * Launches Google Pay modal and handles resolution for resolvable errors.
     *
     * @param context Android context for launching Google Pay
     * @param launcher Action handler for launching resolution intents
     */
    fun launchGooglePay(
        context: Context,
        launcher: ActionHandler2<IntentSenderRequest>,
    ) {
        // This catches only failures thrown before the task exists. Failures after that arrive
        // through the completion listener.
        try {
            val googlePayDetails = getGooglePayDetails()
            if (googlePayDetails == null) {
                publishLaunchModal()
                reportError(Exception("Google Pay details not available"))
                return
            }

            val task = googlePayHelper.requestPaymentData(context, googlePayDetails)
            // A null task resets the modal but reports no error.
            if (task == null) {
                publishLaunchModal()
                return
            }

            // The companion function has no instance, so this handler is passed in explicitly.
            task.addOnCompleteListener { handleCompletedTask(this, launcher, it) }
        } catch (e: Exception) {
            publishLaunchModal()
            reportError(e)
        }
    }

    /**
     * Launch resolution intent for a resolvable Google Pay error.
     *
     * @param launcher Action handler for launching resolution intents
     * @param exception ResolvableApiException containing resolution intent
     */
    private fun launchResolution(
        launcher: ActionHandler2<IntentSenderRequest>,
        exception: ResolvableApiException,
    ) {
        try {
            // The modal signal is published before the resolution intent launches. A launch
            // failure publishes it again and reports the error.
            publishLaunchModal()
            val pendingIntent = exception.resolution
            launcher.launch(IntentSenderRequest.Builder(pendingIntent).build())
        } catch (e: Exception) {
            publishLaunchModal()
            reportError(e)
        }
    }

    /**
     * Submit Google Pay payment for processing.
     * Handles both successful payments and cancellations.
     *
     * @param checkoutSessionId Checkout session ID for tracking
     * @param lineOfBusiness Line of business for tracking
     * @param paymentData Google Pay payment data (null if cancelled)
     * @param onPaymentFormSubmissionSuccess Callback on successful submission
     * @param isGooglePayUseCaseEnabled Feature flag for Google Pay use case
     * @param onSubmit Function to submit payment data
     */
    fun submitPayment(
        checkoutSessionId: String,
        lineOfBusiness: LineOfBusiness2,
        paymentData: PaymentData?,
        onPaymentFormSubmissionSuccess: () -> Unit,
        isGooglePayUseCaseEnabled: Boolean,
        onSubmit: (PaymentRequest, () -> Unit, Boolean) -> Unit,
    ) {
        // A null paymentData is treated as a user cancellation, not an error.
        if (paymentData != null) {
            try {
                // Parsing runs first, so the book button is reset and success tracked only for a
                // payload that parsed.
                val googlePayData = parsePaymentData(paymentData)
                onResetBookButtonState()
                trackSuccess(checkoutSessionId, lineOfBusiness)

                val paymentRequest = buildCheckoutPayload(googlePayData)
                onSubmit(paymentRequest, onPaymentFormSubmissionSuccess, isGooglePayUseCaseEnabled)
            } catch (e: Exception) {
                reportError(e)
            }
        } else {
            onCancel(checkoutSessionId, lineOfBusiness)
        }
    }

    /**
     * Parse Google Pay payment data from JSON and extract relevant information.
     *
     * @param paymentData Google Pay payment data from API
     * @return Parsed Google Pay data
     * @throws Exception if JSON parsing fails
     */
    private fun parsePaymentData(paymentData: PaymentData): GooglePayData {
        // Any missing key here (paymentMethodData, tokenizationData, token, description, email)
        // makes JSONObject throw. submitPayment catches it, so a malformed result is only
        // reported: it is never tracked as success or submitted.
        val paymentDataJson = JSONObject(paymentData.toJson())
        val paymentMethodData = paymentDataJson.getJSONObject("paymentMethodData")

        val tokenJson = paymentMethodData
            .getJSONObject("tokenizationData")
            .getString("token")

        // A missing link anywhere in this chain leaves public_key blank rather than failing the
        // parse.
        val googlePayDetails = getGooglePayDetails()
        val fetchedPublicKey = googlePayDetails
            ?.configuration()
            ?.googlePay()
            ?.request()
            ?.paymentDataRequest()
            ?.tokenization()
            ?.tokenizationSpecification()
            ?.parameters()
            ?.encryption()
            ?.publicKey()
            ?: ""

        // The token goes in as a string, not a parsed object, so the bundle is nested JSON text:
        // {"public_key":"…","bundle":"<token string>"}.
        val data = JSONObject().apply {
            put("public_key", fetchedPublicKey)
            put("bundle", tokenJson)
        }

        // info and everything under it are optional. Only description and email are required.
        val info = paymentMethodData.optJSONObject("info")
        val cardDescription = paymentMethodData.getString("description")
        val email = paymentDataJson.getString("email")

        val cardNetwork = info?.optString("cardNetwork")

        val assuranceDetails = info?.optJSONObject("assuranceDetails")
        // optBoolean yields false for an absent key, so a missing flag and an explicit false look
        // the same downstream.
        val accountVerified = assuranceDetails?.optBoolean("accountVerified") ?: false
        val cardHolderAuthenticated = assuranceDetails?.optBoolean("cardHolderAuthenticated") ?: false

        val billingAddressJson = info?.optJSONObject("billingAddress")
        val billingAddress = billingAddressJson?.let {
            // optString returns "" for absent keys, so blanks become null. The arguments are
            // positional and must keep the AncillaryRequest constructor order.
            AncillaryRequest(
                it.optString("name").takeIf { name -> name.isNotEmpty() },
                it.optString("countryCode").takeIf { code -> code.isNotEmpty() },
                it.optString("postalCode").takeIf { postal -> postal.isNotEmpty() },
                it.optString("locality").takeIf { city -> city.isNotEmpty() },
                it.optString("administrativeArea").takeIf { area -> area.isNotEmpty() },
                it.optString("address1").takeIf { addr -> addr.isNotEmpty() },
                it.optString("address2").takeIf { addr -> addr.isNotEmpty() },
            )
        }

        return GooglePayData(
            bundle = data.toString(),
            email = email,
            cardNetwork = cardNetwork,
            description = cardDescription,
            billingAddress = billingAddress,
            cardHolderAuthenticated = cardHolderAuthenticated,
            accountVerified = accountVerified,
        )
    }

    /**
     * Build checkout payload for Google Pay payment.
     * Constructs payment request with card details and billing information.
     *
     * @param googlePayData Parsed Google Pay data
     * @return Payment request for checkout API
     */
    private fun buildCheckoutPayload(googlePayData: GooglePayData): PaymentRequest {
        // The arguments are positional: card network, description, then the bundle JSON.
        val contactName = ContactName(
            InputValue.presentIfNotNull(googlePayData.cardNetwork),
            InputValue.presentIfNotNull(googlePayData.description),
            InputValue.present(googlePayData.bundle),
        )
        val billingDetails = buildBillingDetails(googlePayData)

        val cardInfo = CardInfo(
            InputValue.presentIfNotNull(googlePayData.accountVerified),
            InputValue.presentIfNotNull(googlePayData.cardHolderAuthenticated),
        )

        val cardDetails = CardDetails(
            googlePay = InputValue.present(cardInfo),
        )

        return PaymentRequest(
            paymentDetails = InputValue.present(
                PaymentDetails(
                    InputValue.present(cardDetails),
                    InputValue.present(billingDetails),
                    InputValue.present(contactName),
                ),
            ),
        )
    }

    /**
     * Extract billing details from Google Pay data.
     * Parses full name into first and last name components.
     *
     * @param googlePayData Google Pay data
     * @return Billing details for payment request
     */
    private fun buildBillingDetails(googlePayData: GooglePayData?): BillingDetails {
        val billingAddress = googlePayData?.billingAddress
        // Splitting on single spaces: "Ana María López" gives first "Ana" and last "María López".
        // "Ana" alone gives a null last name, because the empty join is filtered. "Ana  López"
        // (two spaces) gives last " López".
        val nameParts = billingAddress?.name?.split(" ")

        return BillingDetails(
            InputValue.presentIfNotNull(billingAddress?.address1),
            InputValue.presentIfNotNull(billingAddress?.address2),
            InputValue.presentIfNotNull(billingAddress?.administrativeArea),
            InputValue.presentIfNotNull(billingAddress?.locality),
            InputValue.present(googlePayData?.email),
            InputValue.presentIfNotNull(nameParts?.firstOrNull()),
            InputValue.presentIfNotNull(nameParts?.drop(1)?.joinToString(" ")?.takeIf { it.isNotEmpty() }),
            InputValue.presentIfNotNull(billingAddress?.countryCode),
            InputValue.presentIfNotNull(billingAddress?.postalCode),
        )
    }

    /**
     * Handle Google Pay cancellation.
     * Logs telemetry, ends the booking-in-progress state and publishes launch modal signal.
     *
     * @param checkoutSessionId Checkout session ID for tracking
     * @param lineOfBusiness Line of business for tracking
     */
    private fun onCancel(
        checkoutSessionId: String,
        lineOfBusiness: LineOfBusiness2,
    ) {
        // A cancellation is logged through logError, while success goes through logInfo.
        ModuleTelemetry.logError(
            telemetryProvider = telemetryProvider,
            event = ModalEvent(
                module = moduleName,
                name = "GOOGLE_PAY_CANCEL",
                checkoutSessionId = checkoutSessionId,
                lineOfBusiness = lineOfBusiness,
            ),
        )
        // Booking-in-progress is cleared here on the cancel path. The success path leaves that
        // state to onSubmit.
        signalProvider.publish(
            signal = BookingInProgressSignal(
                moduleName = moduleName,
                isBookingInProgress = false,
            ),
        )
        publishLaunchModal()
    }

    /**
     * Track successful Google Pay payment.
     */
    private fun trackSuccess(
        checkoutSessionId: String,
        lineOfBusiness: LineOfBusiness2,
    ) {
        ModuleTelemetry.logInfo(
            telemetryProvider = telemetryProvider,
            event = ModalEvent(
                module = moduleName,
                name = "GOOGLE_PAY_SUCCESS",
                checkoutSessionId = checkoutSessionId,
                lineOfBusiness = lineOfBusiness,
            ),
        )
    }

    /**
     * Report Google Pay error.
     *
     * @param exception Exception to report
     */
    private fun reportError(exception: Exception) {
        reportFailure(
            exception = exception,
            checkoutSessionID = getSessionId(),
            telemetryProvider = telemetryProvider,
            signalProvider = signalProvider,
            moduleName = moduleName,
            bookingIdentifier = getBookingIdentifierId(),
        )
    }

    /**
     * Publish signal to launch modal (reset state).
     */
    private fun publishLaunchModal() {
        // The moduleId is fixed and does not follow moduleName. bookingKey is read fresh on every
        // publish.
        signalProvider.publish(
            signal = UpdateSignal(
                moduleName = "google_pay",
                payload = UpdateSignalPayload(
                    operationName = ErrorCode.LAUNCH_MODAL,
                    bookingIdentifier = getBookingIdentifierId(),
                ),
            ),
        )
    }

    /**
     * Check if Google Pay should be used for the current payment method.
     *
     * @param paymentMethod Currently selected payment method
     * @param isGooglePayEligible Whether Google Pay is eligible
     * @return true if Google Pay should be used
     */
    fun isGooglePayEligible(paymentMethod: AddressDetails, isGooglePayEligible: Boolean): Boolean {
        // Both the selected method and the eligibility flag must hold.
        return paymentMethod == AddressDetails.GOOGLE_PAY && isGooglePayEligible
    }

    /**
     * Find Google Pay details in the checkout element.
     *
     * @param checkoutElement Checkout element containing Google Pay details
     * @return Google Pay details if found, null otherwise
     */
    fun findGooglePayDetails(checkoutElement: PaymentElement): GooglePayDetails? {
        // The sequence is lazy and stops at the first group item with Google Pay details, in
        // element order. Items without a group or without details are skipped.
        return checkoutElement
            .items()
            .asSequence()
            .mapNotNull { extractPaymentMethod(it) }
            .flatMap { toItemSequence(it) }
            .mapNotNull { extractDetails(it) }
            .firstOrNull()
    }

    /**
     * Extract payment token from the payment element.
     *
     * @param paymentElement Payment element containing payment token
     * @return Payment token as JSON string, null if not available
     */
    fun extractPaymentToken(paymentElement: PaymentElement): String? {
        // Same lookup order as findGooglePayDetails, but over the given element rather than
        // getGooglePayDetails(). The result is null if any link is missing.
        return paymentElement
            .items()
            .flatMap { it.paymentItemGroup()?.items().orEmpty() }
            .firstNotNullOfOrNull { it.googlePayDetails() }
            ?.configuration()
            ?.googlePay()
            ?.request()
            ?.paymentDataRequest()
            ?.let { googlePayHelper.toTokenJson(it).toString() }
    }
}
