package provider

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import callbacks.SignInHandler

/**
 * A sign-in with an outside account: attached to the screen it starts from, it signs in and tells
 * [SignInHandler] how it ended; signing out of the app signs out of it too.
 */
interface AncillaryRequest {
    fun attach(activity: AppCompatActivity)

    fun signIn(handler: SignInHandler)

    fun onActivityResult(resultCode: Int, data: Intent?)

    fun signOutClient()

    fun detach()
}
