/*
 * Runs the email and password sign-in and the follow-up MFA verify call, and turns each outcome
 * into analytics, tracking, dialogs or an error handler action. doSignIn and verify both show the
 * loading view, subscribe a fresh observer from createMFASignInObserver, then record the tap. The
 * observer sends HTTP 2xx to the sign-in listeners and any other HTTP status to MFAErrorHandler,
 * with the error body parsed through Gson. Transport failures go to the generic or no-connectivity
 * handler. The recaptcha callbacks either start doSignIn with the token or show a failure dialog.
 */
package com.ixrezo.account.handler

import com.ixrezo.account.AccountService
import com.ixrezo.account.AccountSignInListener
import com.ixrezo.account.AnalyticsListener
import com.ixrezo.account.R
import com.ixrezo.account.ViewWithLoadingIndicator
import com.ixrezo.account.data.MFAAccountErrorResponse
import com.ixrezo.account.data.MFAAccountResponse
import com.ixrezo.account.recaptcha.RecaptchaError
import com.ixrezo.account.recaptcha.RecaptchaHandler
import com.ixrezo.account.signin.MFAFailure
import com.ixrezo.account.signin.MFASuccess
import com.ixrezo.account.tracking.SignInTracking
import com.ixrezo.account.util.SimpleDialogBuilder
import com.ixrezo.bookings.androidcommon.connectivity.NetworkConnectivity
import com.ixrezo.bookings.androidcommon.utils.Log
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.reactivex.rxjava3.observers.DisposableSingleObserver

import retrofit2.Response

/**
 * The email and password are fixed for the life of the handler, so the sign-in and verify calls
 * always send the same credentials.
 */
class SignInHandler(private val dialogBuilder: SimpleDialogBuilder,
                    private val networkConnectivity: NetworkConnectivity,
                    private val email: String,
                    private val password: String,
                    private val loadingView: ViewWithLoadingIndicator,
                    private val mfaErrorHandler: MFAErrorHandler,
                    private val gson: Gson,
                    private val eventLogger: SystemEventLogger,
                    private val tracking: SignInTracking,
                    private val accountService: AccountService,
                    private val accountSignInListener: AccountSignInListener,
                    private val analyticsListener: AnalyticsListener) : RecaptchaHandler {

    /**
     * Lets one observer factory serve both calls; the task name becomes the key of the logged
     * event map, so VERIFY succeeding logs "Verify" to "Success".
     */
    enum class SignInType {
        SIGN_IN {
            override fun getTaskName() = "SignIn"
            override fun trackSuccess(tracking: SignInTracking) {
                tracking.signInSuccess()
            }
        },
        VERIFY {
            override fun getTaskName() = "Verify"
            override fun trackSuccess(tracking: SignInTracking) {
                tracking.verifySuccess()
            }
        };
        abstract fun getTaskName(): String
        abstract fun trackSuccess(tracking: SignInTracking)
    }

    private fun createMFASignInObserver(type: SignInType): DisposableSingleObserver<Response<MFAAccountResponse>> =
        object : DisposableSingleObserver<Response<MFAAccountResponse>>() {
            override fun onSuccess(response: Response<MFAAccountResponse>) {
                // Retrofit reports success only for a 2xx status, so a 4xx MFA challenge or
                // rejection falls into the else branch.
                if (response.isSuccessful) {
                    doSignInSuccessful()
                    type.trackSuccess(tracking)
                    eventLogger.log(MFASuccess, mapOf(type.getTaskName() to "Success"))
                } else {
                    loadingView.cancelLoading()
                    try {
                        // If the error body is null, Gson returns null for null input, so errorObj
                        // is null and the handler receives null.
                        val errorObj: MFAAccountErrorResponse? = gson.fromJson(response.errorBody()?.string(), MFAAccountErrorResponse::class.java)
                        // Only the first error's code is read, and it is used for debug logging
                        // alone; the whole object still goes to the handler.
                        val errorCode = errorObj?.errors?.firstOrNull()?.errorCode
                        errorCode?.let { Log.d("SignInHandler", "errorCode $it") }
                        // handle returns an action rather than acting itself, so it is invoked
                        // here straight away.
                        mfaErrorHandler.handle(errorObj, email, password).invoke()
                    } catch (e: JsonSyntaxException) {
                        eventLogger.log(MFAFailure, mapOf(type.getTaskName() to "Parsing of MFAAccountErrorResponse is null because of JsonSyntaxException"))
                        mfaErrorHandler.handle(null, email, password).invoke()
                    } catch (e: NullPointerException) {
                        eventLogger.log(MFAFailure, mapOf(type.getTaskName() to "errors is null in MFAAccountErrorResponse"))
                        mfaErrorHandler.handle(null, email, password).invoke()
                    }
                }
            }

            // Reached for failures with no HTTP response, such as a dropped connection, so the
            // message depends on whether the device currently reports internet capability.
            override fun onError(e: Throwable) {
                loadingView.cancelLoading()
                if (networkConnectivity.hasInternetCapability()) {
                    mfaErrorHandler.handleGeneric().invoke()
                } else {
                    mfaErrorHandler.handleNoConnectivity().invoke()
                }
            }
        }

    private fun doSignInSuccessful() {
        analyticsListener.signInSucceeded()
        accountSignInListener.onSignInSuccessful()
    }

    /**
     * Both recaptcha failure paths report the same analytics label and differ only in the dialog
     * text.
     */
    private fun showRecaptchaError() {
        analyticsListener.userReceivedErrorOnSignInAttempt("Account: recaptcha failure")
        showSignInErrorDialog()
    }

    private fun showRecaptchaNetworkFailure() {
        analyticsListener.userReceivedErrorOnSignInAttempt("Account: recaptcha failure")
        dialogBuilder.showSimpleDialog(R.string.acct__Sign_in_failed_TITLE, com.ixrezo.bookings.androidcommon.R.string.network_offline_description_dialog, android.R.string.ok)
    }

    private fun showSignInErrorDialog() {
        dialogBuilder.showSimpleDialog(R.string.acct__Sign_in_failed_TITLE, R.string.acct__Sign_in_failed_generic, android.R.string.ok)
    }

    /**
     * The token is nullable and is passed to the service unchanged.
     */
    fun doSignIn(recaptchaResponseToken: String?) {
        loadingView.showLoading()
        accountService.signIn(email, password, recaptchaResponseToken).subscribe(createMFASignInObserver(SignInType.SIGN_IN))
        tracking.signInTapped()
    }

    override fun onRecaptchaFailure(errorCode: RecaptchaError) {
        // Only NETWORK_ERROR shows the offline dialog; every other recaptcha error shows the
        // generic sign-in failure dialog.
        if (errorCode == RecaptchaError.NETWORK_ERROR) showRecaptchaNetworkFailure()
        else showRecaptchaError()
    }

    override fun onRecaptchaSuccess(recaptchaResponseToken: String) {
        doSignIn(recaptchaResponseToken)
    }


    /**
     * Sends the stored email and password together with the caller's token, code and rToken, and
     * tracks success as a verify.
     */
    fun verify(token: String, code: String, rToken: String) {
        loadingView.showLoading()
        accountService.verify(email, password, token, code, rToken).subscribe(createMFASignInObserver(SignInType.VERIFY))
        tracking.verifyTapped()
    }
}
