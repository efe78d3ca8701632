/*
 * Drives SignInHandler with stub collaborators that each append a label to the shared steps list,
 * so one assertion checks both which collaborators ran and in what order. The account service
 * answers every sign-in and verify call with the canned Response given to handler(), emitted
 * synchronously through Single.just. JUnit makes a new instance of the class per test, so steps
 * starts empty in each test.
 */
package com.ixrezo.account.handler

import com.google.gson.Gson
import com.ixrezo.account.AccountService
import com.ixrezo.account.AccountSignInListener
import com.ixrezo.account.AnalyticsListener
import com.ixrezo.account.ViewWithLoadingIndicator
import com.ixrezo.account.data.MFAAccountErrorResponse
import com.ixrezo.account.data.MFAAccountResponse
import com.ixrezo.account.tracking.SignInTracking
import com.ixrezo.account.util.SimpleDialogBuilder
import com.ixrezo.bookings.androidcommon.connectivity.NetworkConnectivity
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SignInHandlerTest {

    /**
     * A single ordered log shared by every stub below.
     */
    private val steps = mutableListOf<String>()

    private fun handler(reply: Response<MFAAccountResponse>) = SignInHandler(
        dialogBuilder = object : SimpleDialogBuilder {
            override fun showSimpleDialog(title: Int, message: Int, button: Int) { steps += "dialog" }
        },
        networkConnectivity = object : NetworkConnectivity {
            override fun hasInternetCapability() = true
        },
        email = "ann@example.com",
        password = "secret",
        loadingView = object : ViewWithLoadingIndicator {
            override fun showLoading() { steps += "loading" }
            override fun cancelLoading() { steps += "cancel" }
        },
        mfaErrorHandler = object : MFAErrorHandler {
            // The error handler returns closures instead of acting itself, so a label only shows
            // up in steps if SignInHandler actually invokes the returned lambda. It records the
            // first error code parsed from the reply body.
            override fun handle(error: MFAAccountErrorResponse?, email: String, password: String): () -> Unit =
                { steps += "error ${error?.errors?.firstOrNull()?.errorCode} $email" }
            override fun handleGeneric(): () -> Unit = { steps += "generic" }
            override fun handleNoConnectivity(): () -> Unit = { steps += "offline" }
        },
        gson = Gson(),
        eventLogger = object : SystemEventLogger {
            override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
                steps += "log ${event.name} $data"
            }
        },
        tracking = object : SignInTracking {
            override fun signInTapped() { steps += "tapped" }
            override fun signInSuccess() { steps += "tracked success" }
            override fun verifyTapped() { steps += "verify tapped" }
            override fun verifySuccess() { steps += "verify tracked" }
        },
        accountService = object : AccountService {
            // `also` records the call the moment signIn is invoked, not when the Single is
            // subscribed. The recorded text includes the recaptcha token, which shows whether the
            // token was forwarded.
            override fun signIn(email: String, password: String, recaptchaResponseToken: String?) =
                Single.just(reply).also { steps += "sign in $email $recaptchaResponseToken" }
            override fun verify(email: String, password: String, token: String, code: String, recaptchaResponseToken: String) =
                Single.just(reply).also { steps += "verify $code" }
        },
        accountSignInListener = object : AccountSignInListener {
            override fun onSignInSuccessful() { steps += "signed in" }
        },
        analyticsListener = object : AnalyticsListener {
            override fun signInSucceeded() { steps += "analytics success" }
            override fun userReceivedErrorOnSignInAttempt(error: String) { steps += "analytics $error" }
        },
    )

    @Test
    fun recaptchaSuccessSignsTheUserIn() {
        handler(Response.success(MFAAccountResponse())).onRecaptchaSuccess("token-1")

        // On success the expected order is: loading shown, then the service called with "token-1",
        // then analytics, listener, success tracking, the MFASuccess log with data
        // {SignIn=Success}, and "tapped" last. No "cancel" appears on this path.
        assertEquals(
            listOf("loading", "sign in ann@example.com token-1", "analytics success", "signed in",
                "tracked success", "log MFASuccess {SignIn=Success}", "tapped"),
            steps,
        )
    }

    @Test
    fun aServerErrorReplyIsReadAndHandedToTheErrorHandler() {
        // A JSON body with a single error whose code is MFA_REQUIRED. The handler is expected to
        // read it with its Gson into an MFAAccountErrorResponse.
        val body = """{"errors":[{"errorCode":"MFA_REQUIRED"}]}""".toResponseBody("application/json".toMediaType())

        handler(Response.error(401, body)).verify("t", "123456", "r")

        // The service receives "123456" as the code. Loading is cancelled before the error
        // handler's closure runs, and "verify tapped" is recorded last.
        assertEquals(listOf("loading", "verify 123456", "cancel", "error MFA_REQUIRED ann@example.com", "verify tapped"), steps)
    }
}
