package logging

/**
 * A record of the module monitoring; [MonitoringLogger] logs it under its class's name with
 * [data].
 */
interface Loggable {
    fun data(): Map<String, String?>
}
