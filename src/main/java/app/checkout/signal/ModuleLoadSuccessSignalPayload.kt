/*
 * Wraps the single Boolean moduleHasValidationStep, with data-class equality and copy().
 */
package app.checkout.signal

data class ModuleLoadSuccessSignalPayload(
    val moduleHasValidationStep: Boolean
)
