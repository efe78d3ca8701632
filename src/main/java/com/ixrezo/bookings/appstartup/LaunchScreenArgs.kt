package com.ixrezo.bookings.appstartup

import com.ixrezo.bookings.androidcommon.signin.SignInOptions

/**
 * The screen that the app opens on, with what that screen needs.
 */
sealed class LaunchScreenArgs {
    object ForceUpgrade : LaunchScreenArgs()
    object Gdpr : LaunchScreenArgs()
    object BlockingScreen : LaunchScreenArgs()
    object Onboarding : LaunchScreenArgs()
    object Home : LaunchScreenArgs()
    data class SignIn(val signInOptions: SignInOptions) : LaunchScreenArgs()
}
