/*
 * Connects an activity to a Google sign-in flow by delegating the Google calls to the wrapper.
 * attach must run before signIn: it stores the activity as context and registers the result
 * launcher. signIn returns a cached account right away if there is one. Otherwise it stores the
 * handler and launches the wrapper's sign-in intent. The activity result comes back through
 * onSignInResult into the wrapper's result parsing, which calls the stored handler. detach
 * unregisters the launcher.
 */
package google.signin

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import callbacks.SignInHandler
import failures.SignInStartFailure
import failures.SignInUnavailable
import provider.AncillaryRequest

class GoogleSignInController(
    private val googleClientId: String?,
    val googleWrapper: GoogleSignInWrapper
) : AncillaryRequest {
    private lateinit var context: Context
    private lateinit var handler: SignInHandler
    private var signInLauncher: ActivityResultLauncher<Intent>? = null

    override fun signOutClient() {
        googleWrapper.signOut()
    }

    override fun attach(activity: AppCompatActivity) {
        context = activity
        signInLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onSignInResult(result)
        }
    }

    override fun onActivityResult(resultCode: Int, data: Intent?) {
    }

    override fun signIn(handler: SignInHandler) {
       // A previously signed-in account ends the flow here, and the handler is not stored in that
       // case.
       googleWrapper.getLastSignedInAccount(context)?.let { // already signed in
            handler.onSuccess(it)
            return
        }

        // The handler is stored before the launch so the result callback can reach it later.
        this.handler = handler
        if(googleClientId == null){
            handler.onError(SignInUnavailable())
            return
        }

        try {
            val signInIntent = googleWrapper.getSignInIntent(context, googleClientId)
            // If attach never registered a launcher, this reports SignInUnavailable instead of
            // launching.
            signInLauncher?.launch(signInIntent) ?: handler.onError(SignInUnavailable())
        } catch (e: IllegalStateException) {
            handler.onError(SignInStartFailure(e))
        }

    }

    override fun detach() {
        signInLauncher?.unregister()
    }

    private fun onSignInResult(result: ActivityResult) {
        val data = result.data
        // The result is dropped without notifying anyone if it carries no intent or if no signIn
        // ever stored a handler.
        if (data != null && ::handler.isInitialized) {
            handleSignInIntent(data)
        }
    }

    private fun handleSignInIntent(data: Intent) {
        googleWrapper.handleSignInResult(data,
            onSuccess = { handler.onSuccess(it) },
            onError = { handler.onError(it) },
            onCancelled = { handler.onCancel() }
        )
    }

}
