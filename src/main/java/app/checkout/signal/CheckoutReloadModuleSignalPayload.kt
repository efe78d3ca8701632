/*
 * Holds a single target module name, with data-class equality, copy and toString.
 */
package app.checkout.signal

public data class CheckoutReloadModuleSignalPayload(
    public val targetModule: String,
)
