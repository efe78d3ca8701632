package com.ixrezo.account.recaptcha

/** Why a reCAPTCHA check failed. */
enum class RecaptchaError {
    NETWORK_ERROR,
}
