/*
 * Turns on reCAPTCHA in an account Config and fills in its site key from string resources, unless
 * the disableSignInCaptchaAndroid feature is enabled.
 */
package com.ixrezo.bookings.activity

import com.ixrezo.account.Config
import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.features.FeatureSource
import com.ixrezo.bookings.features.Features

class CaptchaValidator(private val featureSource: FeatureSource,private val stringSource :StringSource) {
    fun addCaptchaIfValid(config: Config){
        // The flag disables captcha, so captcha is added only while it is off; otherwise the
        // config is left untouched.
        if (!featureSource.isFeatureEnabled(Features.all.disableSignInCaptchaAndroid)) {
            config.enableRecaptcha = true
            config.recaptchaAPIKey = stringSource.fetch(R.string.recaptcha_sdk_site_key)
        }
    }
}
