package com.ixrezo.account

import com.ixrezo.account.data.MFAAccountResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

/**
 * The account server's sign-in calls. A non-2xx reply still arrives as a [Response]; only a call
 * that gets no reply fails the [Single].
 */
interface AccountService {
    fun signIn(email: String, password: String, recaptchaResponseToken: String?): Single<Response<MFAAccountResponse>>

    /** Completes a sign-in that the server answered with a multi-factor challenge. */
    fun verify(email: String, password: String, token: String, code: String, recaptchaResponseToken: String): Single<Response<MFAAccountResponse>>
}
