package app.checkout.signal

/**
 * Whether the checkout's traveller is signed in.
 */
enum class AuthenticationState {
    AUTHENTICATED,
    ANONYMOUS,
}
