/*
 * Holds the flag that tells the new-message module to hide its banner.
 */
package app.checkout.signal

internal data class NewMessageModuleData(
    val hideBanner: Boolean
)
