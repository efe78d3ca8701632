package app.checkout.signal

/**
 * Whether the traveller in a checkout session is signed in (AUTHENTICATED) or a guest (ANONYMOUS).
 */
enum class AuthenticationState {
    ANONYMOUS,
    AUTHENTICATED,
}
