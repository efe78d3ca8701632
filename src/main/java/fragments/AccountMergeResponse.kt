package fragments

/**
 * The answer to an account merge: whether it [success]ed, its status and the URL to continue at,
 * the experiences (sign-up, primary, secondary) the traveller goes on to, a message to show, and
 * the analytics payload that names the outcome's event.
 */
data class AccountMergeResponse(
    val success: Boolean,
    val status: String?,
    val continueUrl: String?,
    val message: String?,
    val analyticsPayload: String?,
    val signUpExperience: Experience?,
    val primaryExperience: Experience?,
    val secondaryExperience: Experience?,
) {
    data class Experience(val identifier: String?)
}
