/*
 * Builds two composable lambdas once, each through c_2.c with a fixed integer key. lambda_1 shows
 * an EGDSButton labelled "Add a place" with an add-circle icon and a click action that does
 * nothing. lambda_2 passes lambda_1 to f_2.c.
 */
package com.ixrezo.bookings.androidcommon.filters.pill

import androidx.compose.animation.g_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.a_2
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier

import com.renvarix.egds.components.core.composables.EGDSButtonKt

import a42.f_2

import hl2.e0_2

import q0.c_2

import t42.k_2

import wl2.o_2
import wl2.p_2

/**
 * Composable lambda singletons used by the sort and filter floating action pill.
 */
internal object `ComposableSingletons$SortFilterFloatingActionPillKt` {

    /**
     * The body runs unless the low two bits of changed equal 2 and composer.c() is true, in which
     * case composer.n() runs instead. For example, changed 6 (6 and 3 = 2) can take the
     * composer.n() branch, while changed 1 always runs the body.
     */
    internal var lambda_1: o_2<a_2, Int, e0_2> = c_2.c(
        -1403314401,
        false
    ) { composer: a_2, changed: Int ->
        if ((changed and 0x3) != 0x2 || !composer.c()) {
            if (b_2.I()) {
                b_2.U(-1403314401, changed, -1, "com.ixrezo.bookings.androidcommon.filters.pill.ComposableSingletons${'$'}SortFilterFloatingActionPillKt.lambda-1.<anonymous> (SortFilterFloatingActionPill.kt:205)")
            }
            val modifier = p0_2.k(Modifier, g82.c_2.a.e5(composer, g82.c_2.b))
            val buttonType = k_2.b_2.b
            val vector = t42.f_2.c_2(com.renvarix.egds.tokens.R.drawable.icon__add_circle_outline)
            composer.M(876317072)
            val remembered = composer.N()
            // A new no-op lambda is created and stored via composer.H only when composer.N()
            // returns a_2.a.a(). Otherwise the stored value is cast and reused.
            val onClick = if (remembered == a_2.a.a()) {
                // Click action that does nothing
                val action: () -> Unit = {
                }
                composer.H(action)
                action
            } else remembered
            composer.X()
            EGDSButtonKt.g(buttonType, onClick as wl2.a_2<e0_2>, modifier, vector, "Add a place", null, false, false, false, null, composer, 24630, 992)
            if (b_2.I()) {
                b_2.T()
            }
        } else {
            composer.n()
        }
    } as o_2<a_2, Int, e0_2>

    internal var lambda_2: p_2<g_2, a_2, Int, e0_2> = c_2.c(
        -816367509,
        false
    ) { animatedVisibilityScope: g_2, composer: a_2, changed: Int ->
        if (b_2.I()) {
            b_2.U(-816367509, changed, -1, "com.ixrezo.bookings.androidcommon.filters.pill.ComposableSingletons${'$'}SortFilterFloatingActionPillKt.lambda-2.<anonymous> (SortFilterFloatingActionPill.kt:204)")
        }
        // lambda_1 is a var that is read when this runs, so reassigning it changes what f_2.c
        // receives.
        f_2.c(null, lambda_1, composer, 48, 1)
        if (b_2.I()) {
            b_2.T()
        }
    } as p_2<g_2, a_2, Int, e0_2>
}
