/*
 * Empty marker interface; it declares no members, so implementing it adds no obligations.
 */
package app.checkout.signal

interface ModuleSignal
