/*
 * Keeps one composable lambda, built once and shared, that emits no UI and serves as an empty
 * content slot inside a row.
 */
package com.ixrezo.flights.flightsInfoSite.presentation.flightInfoScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object `ComposableSingletons$FlightsInfoScreenToolbarKt` {
  // Empty toolbar content slot
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    -1316691434, false,
    { scope: RowScope, composer: Composer, changed: Int ->
      if (changed and 0x11 != 0x10 || !composer.skipping) {
        // Start and end trace markers come in pairs and are emitted only while a trace is
        // recording.
        if (isTraceInProgress()) {
          traceEventStart(
            -1316691434, changed, -1,
            "com.ixrezo.flights.flightsInfoSite.presentation.flightInfoScreen.ComposableSingletons\$FlightsInfoScreenToolbarKt.lambda-1.<anonymous> (FlightsInfoScreenToolbar.kt:165)"
          )
        }
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    }
  ) as Function3<RowScope, Composer, Int, Unit>
}
