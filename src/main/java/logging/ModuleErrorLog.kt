/*
 * Records a module failure reported to the page as a Loggable. MonitoringLogger sends it as
 * telemetry named after this class, with the flat string map that data() builds.
 */
package logging

import app.content.LineOfBusiness

/**
 * A module's failure that is reported to the page (no retry left, or no data).
 */
data class ModuleErrorLog(
    val moduleName: String,
    val type: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val errorMessages: List<String>,
    val fullErrorMessage: String,
    val moduleLoadFailureRetryCount: Int = 0,
    val httpStatusCode: Int? = null,
) : Loggable {
    /**
     * Every value becomes a string: the line of business by enum name, and the messages joined
     * with ", " (e.g. [a, b] gives "a, b"). A null status code stays null, not "null".
     */
    override fun data(): Map<String, String?> = mapOf(
        "moduleName" to moduleName,
        "type" to type,
        "checkoutSessionId" to checkoutSessionId,
        "lineOfBusiness" to lineOfBusiness.name,
        "errorMessages" to errorMessages.joinToString(),
        "fullErrorMessage" to fullErrorMessage,
        "moduleLoadFailureRetryCount" to moduleLoadFailureRetryCount.toString(),
        "httpStatusCode" to httpStatusCode?.toString(),
    )
}
