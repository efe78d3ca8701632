/*
 * Contract for types that expose a nullable SignalModel as signal.
 */
package app.ui.items

interface SignalProvider {
    val signal: SignalModel?
}
