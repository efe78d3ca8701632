package app.checkout.signal

/**
 * Data class for External navigation events from the Checkout Container.
 * This class holds the destination and optional data to navigate to.
 */
public data class CheckoutContainerExternalNavigationPayload(
    val destination: CheckoutDestination,
    val confirmationScreenData: ConfirmationScreenData? = null,
    val errorScreenData: UnrecoverableErrorScreenData? = null,
    val webviewData: WebViewRedirectionData? = null,
    val okccWebViewRedirectionData: OKCCWebViewRedirectionData? = null
)
