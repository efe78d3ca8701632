package locals

import app.providers.SharedProviders

/** The shared UI's telemetry, under the name the inbox's screens read it by. */
val LocalTelemetryProvider = SharedProviders.telemetryProvider
