/*
 * Carries a module name and an untyped payload that defaults to null.
 */
package app.checkout.signal

public class ObjectSignal(
    public val moduleName: String,
    override val payload: Any? = null,
) : TopicPayloadSignal(moduleName, payload)
