/*
 * Carries a module name and a map from string keys to lists of strings.
 */
package app.checkout.signal

public class MapSignal(
    public val moduleName: String,
    override val payload: Map<String, List<String>>,
) : TopicPayloadSignal(moduleName, payload)
