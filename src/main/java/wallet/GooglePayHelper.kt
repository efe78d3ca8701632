package wallet

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import fragments.GooglePayDetails
import org.json.JSONArray
import org.json.JSONObject

/**
 * Asks Google Pay for the traveller's payment data, with the request that the payment module's
 * Google Pay configuration describes (a card payment of the total, tokenized as it says).
 */
class GooglePayHelper(private val environment: Int = WalletConstants.ENVIRONMENT_TEST) {

    /** The request's task, or none when the configuration holds no payment data request. */
    fun requestPaymentData(context: Context, details: GooglePayDetails): Task<PaymentData>? {
        val request = details.configuration()?.googlePay()?.request()?.paymentDataRequest() ?: return null
        val client = Wallet.getPaymentsClient(context, Wallet.WalletOptions.Builder().setEnvironment(environment).build())
        return client.loadPaymentData(PaymentDataRequest.fromJson(toRequestJson(request).toString()))
    }

    /** The tokenization of the request, as Google Pay's JSON describes it. */
    fun toTokenJson(request: GooglePayDetails.PaymentDataRequest): JSONObject {
        val specification = request.tokenization()?.tokenizationSpecification()
        val parameters = JSONObject()
        specification?.parameters()?.encryption()?.let { encryption ->
            encryption.protocolVersion()?.let { parameters.put("protocolVersion", it) }
            encryption.publicKey()?.let { parameters.put("publicKey", it) }
        }
        return JSONObject().put("type", specification?.type() ?: "DIRECT").put("parameters", parameters)
    }

    private fun toRequestJson(request: GooglePayDetails.PaymentDataRequest): JSONObject =
        JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
            .put("emailRequired", true)
            .put(
                "allowedPaymentMethods",
                JSONArray().put(
                    JSONObject().put("type", "CARD")
                        .put("parameters", JSONObject().put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                            .put("allowedCardNetworks", JSONArray().put("VISA").put("MASTERCARD").put("AMEX"))
                            .put("billingAddressRequired", true))
                        .put("tokenizationSpecification", toTokenJson(request))
                )
            )
            .put("transactionInfo", JSONObject().put("totalPrice", request.totalPrice()).put("totalPriceStatus", "FINAL").put("currencyCode", request.currencyCode()))
            .put("merchantInfo", JSONObject().put("merchantName", request.merchantName()))
}
