/*
 * Hides the Google sign-in calls behind an interface. handleSignInResult reports its outcome
 * through callbacks instead of returning a value.
 */
package google.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import errors.SignInError

interface GoogleSignInWrapper {
    fun signOut()
    fun getSignInIntent(context: Context, googleClientId: String): Intent
    fun handleSignInResult(
        data: Intent,
        onSuccess: (GoogleSignInAccount) -> Unit,
        onError: (SignInError) -> Unit,
        onCancelled: () -> Unit
    )

    fun getLastSignedInAccount(context: Context): GoogleSignInAccount?
}
