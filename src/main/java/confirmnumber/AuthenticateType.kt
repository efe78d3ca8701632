package confirmnumber

/** Which one-time code the confirm-number screen is sending: to the phone number, or to an email. */
enum class AuthenticateType {
    AUTHENTICATE_NUMBER,
    AUTHENTICATE_EMAIL,
}
