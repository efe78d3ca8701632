package app.checkout.signal

/**
 * Where a price change that a checkout message tells of came from: the server (a server-side
 * signal) or the app itself.
 */
enum class ChangeOrigin {
    SERVER,
    CLIENT,
}
