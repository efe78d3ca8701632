package smsotp

/**
 * Moves the one-time-password flow on: back from a screen, or on to the screen of [OtpContext]
 * with the server's context for it (the identifier and prompt, when the flow has them, and the
 * flow context the server gave).
 */
interface SmsOtpNavigationActionHandler {
    fun onBackButtonClicked()

    fun navigateTo(
        context: String,
        otpContext: OtpContext,
        identifier: String?,
        otpPrompt: String?,
        flowContext: String? = null,
    )
}
