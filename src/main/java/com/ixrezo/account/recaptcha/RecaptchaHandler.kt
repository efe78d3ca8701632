package com.ixrezo.account.recaptcha

/** Receives the result of a reCAPTCHA check. */
interface RecaptchaHandler {
    fun onRecaptchaFailure(errorCode: RecaptchaError)

    fun onRecaptchaSuccess(recaptchaResponseToken: String)
}
