/*
 * Tags every telemetry event in this package with a fixed package identifier.
 */
package app.telemetry

val packageTags: Map<String, String> = mapOf(
    "packageId" to "Trips"
)
