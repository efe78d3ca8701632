/*
 * Pairs a module name with an UpdateSignalPayload for the TopicPayloadSignal base.
 */
package app.checkout.signal

public class ErrorReportSignal(
    public val moduleName: String,
    override val payload: UpdateSignalPayload,
) : TopicPayloadSignal(moduleName, payload)
