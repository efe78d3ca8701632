package initialization

import android.content.Context
import app.checkout.signal.CheckoutEnvironment
import checkoutmodel.CheckoutDetails
import com.affirm.android.Affirm

/**
 * Sets up the Affirm SDK for the checkout screen: the merchant's key and name, the checkout's
 * environment, locale and country (en_US and USA when none is given).
 */
class CheckoutScreenInitializer {
    fun initialize(
        context: Context,
        checkoutDetails: CheckoutDetails,
        affirmLocale: String?,
        countryCode: String?,
        environment: CheckoutEnvironment,
    ) {
        val affirmEnvironment = when (environment) {
            CheckoutEnvironment.SANDBOX -> Affirm.Environment.SANDBOX
            CheckoutEnvironment.PRODUCTION -> Affirm.Environment.PRODUCTION
        }
        Affirm.initialize(
            Affirm.Configuration.Builder(checkoutDetails.merchant.config.apiKey, affirmEnvironment)
                .setMerchantName(checkoutDetails.merchant.config.merchantName)
                .setLocale(affirmLocale ?: "en_US")
                .setCountryCode(countryCode ?: "USA")
                .build()
        )
    }
}
