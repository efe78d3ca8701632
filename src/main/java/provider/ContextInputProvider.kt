package provider

import app.content.ContextInput2

/**
 * Hands the shared UI the context input (device, identity, experiments) that it sends with each
 * operation.
 */
interface ContextInputProvider {
    fun contextInput(): ContextInput2
}
