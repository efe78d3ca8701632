package providers

/**
 * The host's trust widget (device trust signals), handed to the identity (sign-in) flow and on to
 * its screens' view models.
 */
interface TrustWidgetProvider
