/*
 * Records that a module began loading, by name, type, checkout session and line of business.
 * data() flattens these four to strings for MonitoringLogger.
 */
package logging

import app.content.LineOfBusiness

/**
 * A module has started loading.
 */
data class ModuleLoadStartLog(
    val moduleName: String,
    val type: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
) : Loggable {
    override fun data(): Map<String, String?> = mapOf(
        "moduleName" to moduleName,
        "type" to type,
        "checkoutSessionId" to checkoutSessionId,
        "lineOfBusiness" to lineOfBusiness.name,
    )
}
