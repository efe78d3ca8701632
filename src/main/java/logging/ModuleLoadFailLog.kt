/*
 * Records one failed module load: whether retry is on, the HTTP status when there was one, the
 * error class name and the retry count so far. data() flattens these for MonitoringLogger.
 */
package logging

import app.content.LineOfBusiness

/**
 * A module's load has failed, whether or not it is retried.
 */
data class ModuleLoadFailLog(
    val moduleName: String,
    val type: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val isRetryEnabled: Boolean,
    val httpStatusCode: Int?,
    val errorClassName: String,
    val moduleLoadFailureRetryCount: Int,
) : Loggable {
    /**
     * Booleans and counts go as their toString text (true and 2 become "true" and "2"). Only
     * httpStatusCode can map to null.
     */
    override fun data(): Map<String, String?> = mapOf(
        "moduleName" to moduleName,
        "type" to type,
        "checkoutSessionId" to checkoutSessionId,
        "lineOfBusiness" to lineOfBusiness.name,
        "isRetryEnabled" to isRetryEnabled.toString(),
        "httpStatusCode" to httpStatusCode?.toString(),
        "errorClassName" to errorClassName,
        "moduleLoadFailureRetryCount" to moduleLoadFailureRetryCount.toString(),
    )
}
