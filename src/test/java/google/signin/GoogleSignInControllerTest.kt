/*
 * Drives GoogleSignInController against a real AppCompatActivity and records each handler callback
 * in one list, so tests can check how many arrived and of which type. The controller is attached
 * after the activity is created and before it starts, and signIn is called after that. An OK
 * result with an empty Intent must surface as a SignInApiError. A null client ID must give
 * SignInUnavailable at once, with no activity result fed back.
 */
package google.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import callbacks.SignInHandler
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import errors.SignInError
import failures.SignInApiError
import failures.SignInUnavailable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GoogleSignInControllerTest {

    /**
     * Collects accounts, errors and the string "cancelled" in arrival order. Tests check its size
     * to prove that exactly one callback fired.
     */
    private val heard = mutableListOf<Any>()
    private val handler = object : SignInHandler {
        override fun onSuccess(account: GoogleSignInAccount) {
            heard += account
        }

        override fun onError(error: SignInError) {
            heard += error
        }

        override fun onCancel() {
            heard += "cancelled"
        }
    }

    /**
     * Kept so teardown can pause, stop and destroy the activity. It stays null if a test never
     * builds one.
     */
    private var built: ActivityController<AppCompatActivity>? = null

    /** A screen that attaches [controller] as it is created, as a sign-in screen does. */
    private fun attachedActivity(controller: GoogleSignInController): AppCompatActivity {
        val built = Robolectric.buildActivity(AppCompatActivity::class.java).also { this.built = it }
        // The theme is set before create so AppCompat's theme requirement is met when the activity
        // is created.
        built.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        built.create()
        controller.attach(built.get())
        return built.start().resume().get()
    }

    @After
    fun closeTheScreen() {
        built?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signingInOpensGoogleSignInAndItsAnswerWithoutAnAccountReachesTheHandlerAsAnError() {
        val controller = GoogleSignInController("client-1.apps.googleusercontent.com", GoogleSignInWrapperImpl())
        val activity = attachedActivity(controller)

        controller.signIn(handler)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(started)
        // An empty Intent with RESULT_OK carries no signed-in account, so the controller must
        // report an error rather than success.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        // Idling lets any callback posted while the result is handled reach the handler before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, heard.size)
        assertTrue(heard[0] is SignInApiError)
        controller.detach()
    }

    @Test
    fun withNoClientIdTheSignInIsUnavailable() {
        val controller = GoogleSignInController(null, GoogleSignInWrapperImpl())
        attachedActivity(controller)

        controller.signIn(handler)

        assertEquals(1, heard.size)
        assertTrue(heard[0] is SignInUnavailable)
    }
}
