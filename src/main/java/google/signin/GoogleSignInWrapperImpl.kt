/*
 * Implements the wrapper with the Google sign-in API. One GoogleSignInClient is created on the
 * first getSignInIntent and cached, and signOut does nothing until that client exists.
 * handleSignInResult turns the returned intent into an account, or maps the ApiException status
 * code to a cancel, configuration-error or API-error callback.
 */
package google.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import errors.SignInError
import failures.SignInApiError
import failures.SignInConfigurationError

class GoogleSignInWrapperImpl : GoogleSignInWrapper {
    private lateinit var signInClient: GoogleSignInClient

    override fun signOut() {
        if( ::signInClient.isInitialized) signInClient.signOut()
    }

    override fun getSignInIntent(context: Context, googleClientId: String): Intent {
        return getOrCreateClient(context, buildSignInOptions(googleClientId)).signInIntent
    }

    override fun handleSignInResult(
        data: Intent,
        onSuccess: (GoogleSignInAccount) -> Unit,
        onError: (SignInError) -> Unit,
        onCancelled: () -> Unit
    ) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult rethrows a failed task's ApiException so its status code can be inspected
            // below; other failure types are not caught here.
            val account = task.getResult(ApiException::class.java)
            onSuccess(account!!)
        } catch (e: ApiException) {
            // Cancelling calls onCancelled, SIGN_IN_FAILED becomes a configuration error, and
            // every other code becomes SignInApiError.
            when (e.statusCode) {
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> onCancelled()
                GoogleSignInStatusCodes.SIGN_IN_FAILED -> onError(SignInConfigurationError(e))
                else -> {
                    onError(SignInApiError(e))
                }
            }
        }
    }

    override fun getLastSignedInAccount(context: Context): GoogleSignInAccount? {
        return GoogleSignIn.getLastSignedInAccount(context)
    }

    private fun getOrCreateClient(context: Context, gso: GoogleSignInOptions): GoogleSignInClient {
        // Once cached, the client is returned whatever options are passed, so a second call with a
        // different client id still gets the first client.
        return if (::signInClient.isInitialized) signInClient
        else GoogleSignIn.getClient(context, gso).also {
            signInClient = it
        }
    }

    private fun buildSignInOptions(googleClientId: String): GoogleSignInOptions {
        // The default sign-in options are extended with an ID token request for the given client
        // id and the email scope.
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(googleClientId)
            .requestEmail()
            .build()
    }
}
