/*
 * Declares ExternalSignal, which pairs a module name with a nullable ExternalPayload.
 */
package app.checkout.signal

import checkout.exitsheet.ExternalPayload

public class ExternalSignal(
    public val moduleName: String,
    override val payload: ExternalPayload?,
) : TopicPayloadSignal(moduleName, payload)
