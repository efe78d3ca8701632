package recaptcha

import android.content.Context

/**
 * The identity (sign-in) flow's reCAPTCHA client, for the app [context] the flow runs in.
 */
class ReCaptchaClient(val context: Context)
