package viewmodel

import confirmnumber.AuthenticateType

/** What a one-time code is sent for: the kind of code and the number or email it goes to. */
data class OtpInput(val type: AuthenticateType, val identifier: String)
