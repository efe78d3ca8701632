/*
 * Builds a one-tap sign-in request from fresh Play services builders and checks that password and
 * Google ID token sign-in are both supported, that the server client id is passed through
 * unchanged, and that auto-select is enabled.
 */
package com.ixrezo.account.onetap

import com.google.android.gms.auth.api.identity.BeginSignInRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OneTapSignInRequestBuilderImplTest {

    @Test
    fun requestOffersPasswordsAndGoogleIdTokensForTheClientId() {
        // The builders are injected, so the test can pass real library builders and read back the
        // finished BeginSignInRequest.
        val request = OneTapSignInRequestBuilderImpl(
            "client-123",
            BeginSignInRequest.Builder(),
            BeginSignInRequest.PasswordRequestOptions.Builder(),
            BeginSignInRequest.GoogleIdTokenRequestOptions.Builder(),
        ).build()

        assertTrue(request.passwordRequestOptions.isSupported)
        assertTrue(request.googleIdTokenRequestOptions.isSupported)
        assertEquals("client-123", request.googleIdTokenRequestOptions.serverClientId)
        assertTrue(request.isAutoSelectEnabled)
    }
}
