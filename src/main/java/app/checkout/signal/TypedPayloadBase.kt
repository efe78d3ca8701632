package app.checkout.signal

/**
 * Base abstract class for signal payloads.
 *
 * This class serves as a base type for defining signal payloads, providing a common
 * structure, but allows flexible implementation based on the specific data
 * requirements of different signals.
 *
 * @param ModulePayload The type representing the payload for a specific signal.
 * @param SignalsType The enumeration or type representing supported signal types associated with the payload.
 *
 * Example usage:
 *
 * ```
 * class ExampleSignalPayload(
 *     private val signal: SignalsType,
 *     private val additionalData: Any?
 * ) : TypedPayloadBase<ExampleSignalPayload, SignalsType>()
 * ```
 */
abstract class TypedPayloadBase<ModulePayload, SignalsType>
