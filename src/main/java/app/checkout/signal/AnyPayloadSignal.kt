/*
 * Carries a module name and an untyped, nullable payload up to TopicPayloadSignal.
 */
package app.checkout.signal

public class AnyPayloadSignal(
    public val moduleName: String,
    override val payload: Any?,
) : TopicPayloadSignal(moduleName, payload)
