/*
 * Records a finished module load: its latency in milliseconds, the timing and retry flags, the
 * handler that served it and the count of failed attempts before it. data() hands these to
 * MonitoringLogger as strings.
 */
package logging

import app.content.LineOfBusiness

/**
 * A module has loaded, with how long it took and how many failed loads came before.
 */
data class ModuleLoadSuccessLog(
    val moduleName: String,
    val type: String,
    val checkoutSessionId: String,
    val lineOfBusiness: LineOfBusiness,
    val isTimingEnabled: Boolean,
    val isRetryEnabled: Boolean,
    val moduleLoadLatencyMillis: Long,
    val actionHandler: ActionHandler?,
    val moduleLoadFailureRetryCount: Int,
) : Loggable {
    /**
     * actionHandler goes by enum name (e.g. NETWORK) and maps to null when absent. The Long
     * latency is written as plain digits, e.g. 1250 for 1250 ms.
     */
    override fun data(): Map<String, String?> = mapOf(
        "moduleName" to moduleName,
        "type" to type,
        "checkoutSessionId" to checkoutSessionId,
        "lineOfBusiness" to lineOfBusiness.name,
        "isTimingEnabled" to isTimingEnabled.toString(),
        "isRetryEnabled" to isRetryEnabled.toString(),
        "moduleLoadLatencyMillis" to moduleLoadLatencyMillis.toString(),
        "actionHandler" to actionHandler?.name,
        "moduleLoadFailureRetryCount" to moduleLoadFailureRetryCount.toString(),
    )
}
