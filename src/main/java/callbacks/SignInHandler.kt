package callbacks

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import errors.SignInError

/** Hears how a sign-in with a Google account ended. */
interface SignInHandler {
    fun onSuccess(account: GoogleSignInAccount)

    fun onError(error: SignInError)

    fun onCancel()
}
