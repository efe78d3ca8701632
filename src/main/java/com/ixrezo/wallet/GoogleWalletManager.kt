/*
 * Runs a card-provisioning flow through the tapAndPayClient obtained from AncillaryRequest and
 * reports its outcomes to a WalletResultCallback, always tagged GOOGLEWALLET.
 * getGoogleWalletInformation first looks among listed tokens for one matching the card's last four
 * digits. It then fetches the active wallet id and stable hardware id, wraps them in a JSON
 * payload that is Base64-encoded twice, and hands it to the listener under request code 300.
 * pushToGoogleWallet takes a JSON response, decodes its passthruToIdiSdk field into card data and
 * starts push tokenization. continuePendingTokenize resumes a token found in the pending state.
 * The asynchronous steps report back through completion listeners registered with issuerClass.
 */
package com.ixrezo.wallet

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import payclient.ActionHandler2
import payclient.AncillaryRequest
import com.ixrezo.wallet.domain.mapper.PaymentMapper
import com.ixrezo.wallet.domain.utils.Base64Encoder
import com.ixrezo.wallet.domain.utils.WalletResultCallback
import com.ixrezo.wallet.framework.GoogleRegisterCallback
import com.ixrezo.wallet.models.NonMerchantWallet
import com.ixrezo.wallet.models.NonMerchantWalletData
import com.ixrezo.wallet.models.NonMerchantWalletResponse
import com.ixrezo.wallet.models.OPCResponse
import com.ixrezo.wallet.models.PassThruFromSDK
import com.ixrezo.wallet.models.UserData
import com.ixrezo.wallet.models.WalletType
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.gson.Gson

/**
 * Manages the Google Wallet integration, including fetching wallet information,
 * tokenizing payment cards, and handling related callbacks.
 * This class encapsulates interactions with the Google Tap and Pay client
 * to provide a clean API for the rest of the application.
 */
class GoogleWalletManager(
    private val issuerClass: FragmentActivity,
    private val listener: WalletResultCallback,
    private val paymentMapper: PaymentMapper,
    private val base64Encoder: Base64Encoder
) {

    /**
     * Callers supply only the activity and listener, so an implementation of this interface must
     * provide the mapper and encoder itself.
     */
    interface Factory {
        fun create(activity: FragmentActivity, listener: WalletResultCallback): GoogleWalletManager
    }

    /**
     * Created on first use and shared by every serialize and parse step in this class.
     */
    private val gson: Gson by lazy { Gson() }
    private val walletType = WalletType.GOOGLEWALLET
    /**
     * Built lazily on the first wallet call, bound to issuerClass, and reused for every later
     * call.
     */
    private val tapAndPayClient: ActionHandler2 by lazy {
        AncillaryRequest.getClient(issuerClass)
    }

    /**
     * Each builder field is set only when its source is non-null. A null userAddress leaves all
     * address fields unset, but the name and phone number are still applied.
     */
    private fun buildUserAddress(opcResponse: OPCResponse): UserAddress {
        return UserAddress.newBuilder().apply {
            opcResponse.userAddress?.let {
                it.line1?.let { line1 -> setAddress1(line1) }
                it.line2?.let { line2 -> setAddress2(line2) }
                it.country?.let { country -> setCountryCode(country) }
                it.city?.let { city -> setLocality(city) }
                it.state?.let { state -> setAdministrativeArea(state) }
                it.postalCode?.let { postalCode -> setPostalCode(postalCode) }
            }
            opcResponse.cardholderName?.let { cardholderName -> setName(cardholderName) }
            opcResponse.phoneNumber?.let { phoneNumber -> setPhoneNumber(phoneNumber) }
        }.build()
    }

    private fun buildNonMerchantWalletData(walletId: String, stableHardwareId: String): NonMerchantWalletData {
        val wallet = NonMerchantWallet(
            walletId = walletId,
            stableHardwareId = stableHardwareId
        )
        return NonMerchantWalletData(wallet = wallet)
    }

    private fun buildPushTokenizeRequest(opcResponse: OPCResponse, userAddress: UserAddress): PushTokenizeRequest {
        // The mapper's pair is read as (token provider, network). With no cardNetwork, both ids
        // fall back to 0 rather than failing.
        val paymentTypes = opcResponse.cardNetwork?.let { paymentMapper.getTokenProviderAndCardNetwork(it) } ?: Pair(0, 0)
        val (tokenProviderId, cardNetworkId) = paymentTypes

        return PushTokenizeRequest.Builder().apply {
            opcResponse.opc?.let {
                // Kotlin's toByteArray uses UTF-8, so the card data is sent as the UTF-8 bytes of
                // the decoded string.
                setOpaquePaymentCard(it.toByteArray())
            }
            setNetwork(cardNetworkId)
            setUserAddress(userAddress)
            setTokenServiceProvider(tokenProviderId)
            opcResponse.displayName?.let { setDisplayName(it) }
            opcResponse.lastDigits?.let { setLastDigits(it) }
        }.build()
    }

    /**
     * The bundle carries only the message under EXCEPTION_ERROR_MESSAGE, and the code travels
     * separately as errorCode.
     */
    private fun sendErrorStatus(errorCode: Int, errorMessage: String) {
        val bundle = bundleOf(EXCEPTION_ERROR_MESSAGE to errorMessage)
        listener.onFailureForWallets(
            errorCode = errorCode,
            bundle = bundle,
            walletType = walletType
        )
    }

    private fun sendSuccessStatus(requestCode: Int, responseBundle: Bundle) {
        listener.onSuccessForWallets(
            requestCode = requestCode,
            responseBundle = responseBundle,
            walletType = walletType
        )
    }

    /**
     * Unlike pushToGoogleWallet, there is no fallback here: the mapper is called directly on
     * paymentNetwork. The same request code 200 is used, so the code alone does not tell the two
     * tokenize paths apart.
     */
    fun continuePendingTokenize(tokenReferenceId: String?, paymentNetwork: String, cardHolderName: String) {
        val (tokenProviderId, cardNetworkId) = paymentMapper.getTokenProviderAndCardNetwork(paymentNetwork)
        tapAndPayClient.tokenize(
            issuerClass,
            tokenReferenceId,
            tokenProviderId,
            cardHolderName,
            cardNetworkId,
            GOOGLE_REQUEST_CODE_PUSH_TOKENIZE
        )
    }


    /**
     * A null or empty last4CardNumber skips the token check entirely. Otherwise the token list
     * decides whether to report a pending token, report a duplicate card, or go on to the wallet
     * information fetch.
     */
    fun getGoogleWalletInformation(userData: UserData, last4CardNumber: String?) {
        if (last4CardNumber.isNullOrEmpty()) {
            getGoogleInformation(userData)
        } else {
            tapAndPayClient.listTokens().addOnCompleteListener(issuerClass) { task ->
                if (task.isSuccessful) {
                    val tokenList = task.result
                    // Only the first token with matching last four digits is considered. If tokens
                    // in states 2 and 3 both end in 1234, whichever comes first in the list
                    // decides the outcome.
                    val matchingToken = tokenList.firstOrNull { it.fpanLastFour == last4CardNumber }
                    if (matchingToken != null) {
                        // Token state 3 awaits identity verification; 2, 4 and 5 mean the card is already added
                        when (matchingToken.tokenState) {
                            3 -> {
                                sendSuccessStatus(
                                    GOOGLE_EXCEPTION_TOKEN_PENDING_STATE,
                                    bundleOf(
                                        GOOGLE_PENDING_VERIFICATION_TOKEN to matchingToken.issuerTokenId
                                    )
                                )
                            }
                            2, 4, 5 -> {
                                sendErrorStatus(GOOGLE_ERROR_CODE_CARD_EXISTS_IN_WALLET, ERROR_MESSAGE_CARD_EXISTS)
                            }
                            else -> {
                                // Any other token state is treated as if no match were found.
                                getGoogleInformation(userData)
                            }
                        }
                    } else {
                        getGoogleInformation(userData)
                    }
                } else {
                    // A failed token listing is not reported as an error; the flow falls through
                    // to the wallet information fetch.
                    getGoogleInformation(userData)
                }
            }
        }
    }

    private fun getGoogleInformation(userData: UserData) {
        // The two ids are fetched one after the other, because building the wallet data needs both
        // results.
        tapAndPayClient.getActiveWalletId().addOnCompleteListener(issuerClass) { activeWalletIdTask ->
            if (activeWalletIdTask.isSuccessful) {
                val walletId = activeWalletIdTask.result
                tapAndPayClient.getStableHardwareId().addOnCompleteListener(issuerClass) { stableHardwareIdTask ->
                    if (stableHardwareIdTask.isSuccessful) {
                        val stableHardwareId = stableHardwareIdTask.result
                        val nonMerchantWalletData =
                            buildNonMerchantWalletData(walletId, stableHardwareId)
                        val passThruResult = generatePassThruFromApp(nonMerchantWalletData, userData)
                        // Result is either success or failure, so exactly one of the two callbacks
                        // below fires.
                        if (passThruResult.isSuccess) {
                            sendSuccessStatus(GOOGLE_REQUEST_CODE_WALLET_INFORMATION, bundleOf(PASSTHRUFROMAPP_WALLET_INFORMATION to passThruResult.getOrThrow()))
                        }
                        passThruResult.exceptionOrNull()?.let {
                            sendErrorStatus(GOOGLE_ERROR_CODE_JSON_FORMATTING_EXCEPTION, it.message?: ERROR_MESSAGE_JSON_FORMATTING_EXCEPTION)
                        }
                    } else {
                        // Failure of either call gives the same code and message, so the listener
                        // cannot tell which id was missing.
                        sendErrorStatus(GOOGLE_ERROR_CODE_WALLET_NOT_INITIALIZED, ERROR_MESSAGE_WALLET_NOT_INTIALIZED)
                    }
                }
            } else {
                sendErrorStatus(GOOGLE_ERROR_CODE_WALLET_NOT_INITIALIZED, ERROR_MESSAGE_WALLET_NOT_INTIALIZED)
            }
        }
    }

    // Generate JSON object we need to send PassThruFromApp:
    internal fun generatePassThruFromApp(
        nonMerchantWalletData: NonMerchantWalletData,
        userData: UserData
    ): Result<String> {
        // The inner JSON holds only walletId and stableHardwareId under a wallet object.
        val nonMerchantWalletJson = gson.toJson(nonMerchantWalletData)

        // Encode NonMerchantWalletData into Base64
        return base64Encoder.encode(nonMerchantWalletJson).mapCatching { encoded ->
            val encodedNonMerchantWallet = encoded
                .replace("=", "") // Strip "=" padding

            // Build PassThruFromSDK object
            val passThruFromSDK = PassThruFromSDK(encodedNonMerchantWallet, userData)
            // Unlike the inner encoding, the outer encoding keeps any "=" padding.
            val passThruJson = gson.toJson(passThruFromSDK)

            // Encode PassThruFromSDK into Base64
            base64Encoder.encode(passThruJson).getOrThrow()
        }
    }

    // Parse response and push to Google Wallet
    fun pushToGoogleWallet(response: String) {
        // Malformed JSON makes Gson throw out of this method rather than reaching the listener. A
        // null passthruToIdiSdk ends the call with no callback at all.
        val walletIdiResponse = gson.fromJson(response, NonMerchantWalletResponse::class.java)
        walletIdiResponse.passthruToIdiSdk?.let { opc ->
            decodeOpc(opc).onSuccess { responseData ->
                val opcResponse = gson.fromJson(responseData, OPCResponse::class.java)
                // The address is built first because the tokenize request embeds it.
                val userAddress = buildUserAddress(opcResponse)
                val request = buildPushTokenizeRequest(opcResponse, userAddress)
                // The outcome comes from the client's request-code flow, not from this listener.
                // Only decode failures are reported here.
                tapAndPayClient.pushTokenize(issuerClass, request, GOOGLE_REQUEST_CODE_PUSH_TOKENIZE)
            }.onFailure {
               // The Bundle is built by hand, but it carries the same key and wallet type as
               // sendErrorStatus. The message may be null.
               val bundle = Bundle().apply {
                    putString(EXCEPTION_ERROR_MESSAGE, it.message)
                }
                listener.onFailureForWallets(
                    errorCode = DECODING_EXCEPTION,
                    bundle = bundle,
                    walletType = WalletType.GOOGLEWALLET)
            }
        }
    }

    /**
     * Returns a Result, so decode failures reach onFailure above instead of being thrown.
     */
    private fun decodeOpc(encodedOpc: String): Result<String> =
        base64Encoder.decode(encodedOpc)

    /**
     * Each call registers another listener, and every data-changed event is forwarded to the given
     * callback.
     */
    fun registerForGoogleCallBack(googleRegisterCallback: GoogleRegisterCallback) {
        tapAndPayClient.registerDataChangedListener {
            googleRegisterCallback.googleWalletUpdatedCallBack()
        }
    }

    companion object {
        /**
         * Codes 1, 2, 3 and 5 go to onFailureForWallets as errorCode. The 100-400 values are used
         * as request codes or success codes.
         */
        const val GOOGLE_ERROR_CODE_JSON_FORMATTING_EXCEPTION = 1
        const val GOOGLE_ERROR_CODE_WALLET_NOT_INITIALIZED = 2

        private const val ERROR_MESSAGE_JSON_FORMATTING_EXCEPTION = "JSON Formatting exception, Incorrect data"
        private const val ERROR_MESSAGE_WALLET_NOT_INTIALIZED = "Wallet not intialized"
        const val EXCEPTION_ERROR_MESSAGE = "exception_error_message"
        const val GOOGLE_REQUEST_CODE_CREATE_WALLET = 100
        const val GOOGLE_REQUEST_CODE_PUSH_TOKENIZE = 200
        const val GOOGLE_REQUEST_CODE_WALLET_INFORMATION = 300
        /**
         * Despite its name, this code is delivered through onSuccessForWallets, together with the
         * pending token id.
         */
        const val GOOGLE_EXCEPTION_TOKEN_PENDING_STATE = 400
        const val GOOGLE_ERROR_CODE_CARD_EXISTS_IN_WALLET = 3
        const val DECODING_EXCEPTION = 5
        const val GOOGLE_PENDING_VERIFICATION_TOKEN = "pending_verification_token"
        const val PASSTHRUFROMAPP_WALLET_INFORMATION = "passthrufromapp_wallet_information"
        private const val ERROR_MESSAGE_CARD_EXISTS = "Card already exist in wallet"
    }
}
