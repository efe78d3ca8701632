package app.content

import pc.w0_2

/**
 * Every field has the same default, so callers may pass any subset by name.
 */
data class IdentityUserAuthenticatorsListRequestInput(
    val emailAddress: w0_2<String> = w0_2.a_2.b,
    val optionalClientContext: w0_2<String> = w0_2.a_2.b,
    val phoneNumber: w0_2<String> = w0_2.a_2.b,
    val referrerURL: w0_2<String> = w0_2.a_2.b
)
