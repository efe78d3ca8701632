package providers

/**
 * The HTTP client used when the program gives none, made for the device and identity of the
 * context input.
 */
class DefaultHttpClientProvider(
    val device: Any?,
    val identity: Any?,
) : HttpClientProvider
