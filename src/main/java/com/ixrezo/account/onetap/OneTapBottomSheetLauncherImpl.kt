/*
 * Builds the One Tap launch step, a function that receives a BeginSignInResult.
 */
package com.ixrezo.account.onetap

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.ixrezo.account.constants.AccountLibConstants
import com.google.android.gms.auth.api.identity.BeginSignInResult

typealias BottomSheetFailed = (e: Throwable) -> Unit

class OneTapBottomSheetLauncherImpl(val activity: AppCompatActivity) : OneTapBottomSheetLauncher {
    /**
     * Starts the result's pending intent from the activity with the One Tap request code, so the
     * outcome comes back through the activity's result callback under that code.
     */
    override fun launch() = { result: BeginSignInResult ->
            ActivityCompat.startIntentSenderForResult(
                activity, result.pendingIntent
                    .intentSender, AccountLibConstants.GOOGLE_ONE_TAP_SIGN_IN_REQUEST_CODE, null, 0, 0, 0, null
            )
        }
}
