/*
 * Stores one reusable composable lambda, created under key 1396436297, that renders
 * TripSingleColumnLayoutBlock.SnackbarHost.
 */
package com.ixrezo.trips.template.block.catalog

import androidx.compose.material.e3_2
import androidx.compose.runtime.a_2
import androidx.compose.runtime.b_2

import s0.c_2

object `ComposableSingletons$TripSingleColumnLayoutBlockKt` {
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function3<e3_2, a_2, Int, Unit> = c_2.c(
        1396436297,
        false,
        { it: e3_2, composer: a_2, changed: Int ->
            if ((changed and 0x11) == 16 && composer.c()) {
                // This branch is reached only when changed masked with 0x11 equals 16. For
                // example, changed 16 gives 16 and comes here, while changed 17 gives 17 and falls
                // to the branch that renders the host.
                composer.m()
            } else {
                if (b_2.I()) {
                    b_2.U(1396436297, changed, -1,
                        "com.ixrezo.trips.template.block.catalog.ComposableSingletons\$TripSingleColumnLayoutBlockKt.lambda-1.<anonymous> (TripSingleColumnLayoutBlock.kt:68)")
                }
                TripSingleColumnLayoutBlock.SnackbarHost(composer, 6)
                if (b_2.I()) {
                    b_2.T()
                }
            }
        },
    ) as Function3<e3_2, a_2, Int, Unit>
}
