package app.checkout.signal

/**
 * Where a validation came from: the client's own checks.
 */
enum class ValidationSourceType {
    CLIENT,
}
