// Stand-in for the account-takeover (ATO) protection SDK's entry points: the configuration for a
// site and a processor that collects no signals (it gives no token).
package ato

import android.content.Context
import com.eg.calnovan.providers.TelemetryProvider

fun atoConfiguration(siteId: Int?): AtoConfiguration = AtoConfiguration(siteId)

@Suppress("UNUSED_PARAMETER")
fun createAtoProcessor(context: Context, configuration: AtoConfiguration, telemetry: TelemetryProvider): AtoProcessor =
    object : AtoProcessor {
        override fun assess(context: Context, identifier: String): String? = null
    }
