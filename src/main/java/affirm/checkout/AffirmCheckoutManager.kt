/*
 * Builds Affirm checkout payloads and fetches Affirm promotional messaging for the checkout
 * screen, keeping the Affirm SDK's global settings in step with each session. Both buildCheckout
 * and loadPromotions first call configureAffirm. It initializes the SDK through
 * CheckoutScreenInitializer when AffirmPlugins has no instance, then runs the four sync methods.
 * Each sync method compares the incoming value with the copy stored in CheckoutPreferences and
 * writes to both the SDK and the store only on a mismatch, so the preferences act as shared state
 * mirroring the SDK singleton. Promotions come from a callback-based SDK request wrapped in a
 * Flow.
 */
package affirm.checkout

import android.content.Context
import app.checkout.signal.CheckoutEnvironment
import app.checkout.signal.CheckoutPreferences
import app.checkout.signal.ModuleTelemetry
import app.content.LineOfBusiness2
import kotlinx.coroutines.channels.awaitClose
import checkoutmodel.CheckoutDetails
import com.affirm.android.Affirm
import com.affirm.android.AffirmPlugins
import com.affirm.android.HtmlPromotionCallback
import com.affirm.android.exception.AffirmException
import com.affirm.android.model.Billing
import com.affirm.android.model.Checkout
import com.affirm.android.model.Item
import com.affirm.android.model.Name
import com.affirm.android.model.PromoPageType
import com.eg.zenlatro.checkout.common.BreadCrumbLogEvent
import formatting.str
import formatting.toPromoName
import initialization.CheckoutScreenInitializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import sharedui.SharedUI
import text.PromoName
import java.math.BigDecimal

/**
 * Orchestrates the Affirm SDK integration for the checkout flow.
 *
 * Responsible for configuring the [Affirm] singleton with merchant credentials,
 * building [Checkout] payloads from booking line items and smart form field data,
 * and fetching promotional messaging for display in the checkout UI.
 *
 * Affirm SDK configuration values are only pushed when they differ from what the
 * [CheckoutPreferences] store already records.
 */
class AffirmCheckoutManager(
    val checkoutScreenInitializer: CheckoutScreenInitializer,
    val sharedPreferencesProvider: CheckoutPreferences
) {
    /**
     * Configures the SDK first, then assembles a Checkout from the session's line items and
     * optional form data, with shipping and tax fixed at zero.
     */
    fun buildCheckout(
        context: Context,
        environment: CheckoutEnvironment,
        checkoutDetails: CheckoutDetails,
        garvaVioDetails: Any?,
        affirmLocale: String?,
        countryCode: String?
    ): Checkout {
        configureAffirm(context, checkoutDetails, environment, affirmLocale, countryCode)

        // Any value other than a Map, including null, produces no billing block. Each form field
        // is read as the first element of a list stored under its field path, and a missing key
        // gives null.
        val fieldMap: Map<*, *>? = if (garvaVioDetails is Map<*, *>) garvaVioDetails else null
        val billing = fieldMap?.let { map ->
            val firstName = (map["contact.name.first_name"] as List<*>?)?.firstOrNull() as String?
            val lastName = (map["contact.name.last_name"] as List<*>?)?.firstOrNull() as String?
            val email = (map["contact.email"] as List<*>?)?.firstOrNull() as String?

            Billing.builder()
                .setName(Name.builder().setFull("$firstName $lastName").build())
                .setEmail(email)
                .build()
        }

        // Items are keyed by product name, so a later line whose product has the same name
        // replaces the earlier entry.
        val items = mutableMapOf<String, Item>()
        checkoutDetails.lines.forEach { line ->
            val product = line.product
            items[product.name] = Item.builder()
                .setDisplayName(product.name)
                .setQty(product.qty)
                .setSku(product.sku)
                .setUrl(product.url)
                .setImageUrl(product.imageUrl)
                .setUnitPrice(BigDecimal.valueOf(checkoutDetails.totalCents).movePointLeft(2))
                .build()
        }

        // Cents become a currency amount by shifting the decimal point two places: totalCents
        // 12345 becomes 123.45.
        val builder = Checkout.builder()
            .setItems(items)
            .setSendShippingAddresses(false)
            .setShippingAmount(BigDecimal.valueOf(0L))
            .setTaxAmount(BigDecimal.valueOf(0L))
            .setTotal(BigDecimal.valueOf(checkoutDetails.totalCents).movePointLeft(2))

        // The builder gets billing only when the form data was a Map.
        if (billing != null) {
            builder.setBilling(billing)
        }

        return builder.build()
    }

    /**
     * A null country code is sent and stored as "USA". The comparison uses the raw argument, so a
     * null argument never matches a stored "USA" and the default is written again on every call.
     */
    fun syncCountryCode(context: Context, countryCode: String?) {
        if (sharedPreferencesProvider.readValue(context, "AffirmCountryCode") != countryCode) {
            Affirm.setCountryCode(countryCode ?: "USA")
            sharedPreferencesProvider.saveValue(context, "AffirmCountryCode", countryCode ?: "USA")
        }
    }

    /**
     * The API key is passed through unchanged, with no default, unlike country and locale.
     */
    fun syncApiKey(context: Context, checkoutDetails: CheckoutDetails) {
        if (sharedPreferencesProvider.readValue(context, "AffirmAPIKey") != checkoutDetails.merchant.config.apiKey) {
            Affirm.setPublicKey(checkoutDetails.merchant.config.apiKey)
            sharedPreferencesProvider.saveValue(context, "AffirmAPIKey", checkoutDetails.merchant.config.apiKey)
        }
    }

    /**
     * This follows the same compare-then-write pattern as the country code, with "en_US" as the
     * default for null.
     */
    fun syncLocale(context: Context, affirmLocale: String?) {
        if (sharedPreferencesProvider.readValue(context, "AffirmLocale") != affirmLocale) {
            Affirm.setLocale(affirmLocale ?: "en_US")
            sharedPreferencesProvider.saveValue(context, "AffirmLocale", affirmLocale ?: "en_US")
        }
    }

    /**
     * The merchant name is pushed as given, with no default.
     */
    fun syncMerchantName(context: Context, checkoutDetails: CheckoutDetails) {
        if (sharedPreferencesProvider.readValue(context, "AffirmMerchantName") != checkoutDetails.merchant.config.merchantName) {
            Affirm.setMerchantName(checkoutDetails.merchant.config.merchantName)
            sharedPreferencesProvider.saveValue(context, "AffirmMerchantName", checkoutDetails.merchant.config.merchantName)
        }
    }

    /**
     * Ensures the Affirm SDK is initialized and all singleton configuration values
     * match the current checkout session. Persists values to [CheckoutPreferences]
     * so unchanged values are not pushed to the SDK again.
     */
    fun configureAffirm(
        context: Context,
        checkoutDetails: CheckoutDetails,
        environment: CheckoutEnvironment,
        affirmLocale: String?,
        countryCode: String?
    ) {
        // Initialization runs before the setters so that the SDK instance exists when the sync
        // methods push values into it.
        if (!isAffirmInitialized()) {
            checkoutScreenInitializer.initialize(context, checkoutDetails, affirmLocale, countryCode, environment)
        }

        syncMerchantName(context, checkoutDetails)
        syncApiKey(context, checkoutDetails)
        syncLocale(context, affirmLocale)
        syncCountryCode(context, countryCode)
        // The environment name is written on every call without comparing it to the stored value.
        sharedPreferencesProvider.saveValue(context, "AffirmEnvironment", environment.name)
    }

    /**
     * Turns the SDK callback into a cold flow: a failure emits null, and a success emits the HTML
     * with the prequalification flag. awaitClose keeps the flow open until the collector cancels,
     * and then cancels the request.
     */
    fun fetchPromotion(requestData: Affirm.PromoRequestData): Flow<SeatListItem?> =
        callbackFlow {
            val req = Affirm.fetchHtmlPromotion(requestData, object : HtmlPromotionCallback {
                override fun onFailure(ex: AffirmException) {
                    trySend(null)
                }

                override fun onSuccess(html: String, showPrequal: Boolean) {
                    trySend(SeatListItem(html, showPrequal))
                }
            })
            req?.create()
            awaitClose { req?.cancel() }
        }

    /**
     * Fetches an Affirm promotional message for the checkout page. Returns a flow
     * emitting null if setting up the request fails.
     */
    fun loadPromotions(
        context: Context,
        environment: CheckoutEnvironment,
        checkoutDetails: CheckoutDetails,
        moduleName: String,
        checkoutSessionId: String,
        affirmLocale: String?,
        countryCode: String?
    ): Flow<TripViewModel?> {
        // The telemetry provider is read before the try so that the catch block can log with it.
        val telemetry = SharedUI.telemetryProvider
        // Only failures during setup reach the catch, such as configuration errors or the !! on a
        // null request. The returned flow is cold, so errors raised while collecting go to the
        // collector instead.
        return try {
            configureAffirm(context, checkoutDetails, environment, affirmLocale, countryCode)

            val total = BigDecimal.valueOf(checkoutDetails.totalCents).movePointLeft(2)

            val request = Affirm.PromoRequestData.Builder(total, true)
                .setPageType(PromoPageType.PAYMENT)
                .build()!!

            val flow = fetchPromotion(request)

            // conflate lets a slow collector skip intermediate values. A null emission maps to
            // null, and missing HTML yields an empty PromoName.
            flow.conflate().map { data ->
                data?.let { TripViewModel(data.html?.toPromoName() ?: PromoName(""), data.html?.str(), data.showPrequal) }
            }
        } catch (e: Exception) {
            // The breadcrumb records the module, session ID, the lodging line of business and the
            // exception message.
            ModuleTelemetry.logError(
                telemetry,
                BreadCrumbLogEvent(
                    module = moduleName,
                    action = "affirm_modal",
                    sessionId = checkoutSessionId,
                    lineOfBusiness = LineOfBusiness2.LODGING,
                    params = mapOf("FetchPromotionalMsg Exception" to e.message.toString())
                )
            )
            // This runs outside the try, so a second failure here is dropped and the caller still
            // gets the flow of null.
            runCatching { configureAffirm(context, checkoutDetails, environment, affirmLocale, countryCode) }
            // The fallback emits a single null, so callers see the same value they get when the
            // SDK reports failure.
            return flowOf(null)
        }
    }

    /**
     * The SDK counts as initialized whenever AffirmPlugins.get() returns a non-null instance.
     */
    fun isAffirmInitialized(): Boolean = AffirmPlugins.get() != null
}
