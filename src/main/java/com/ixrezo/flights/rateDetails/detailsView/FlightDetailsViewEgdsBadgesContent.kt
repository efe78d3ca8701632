/*
 * Renders a vertical stack of standard badges for the flight details view.
 * FlightDetailsViewEgdsBadgesContent hands ws1.b_2.a.b a composable lambda keyed 1410469687 that
 * wraps FlightDetailsViewEgdsBadgesColumn. The column emits one layout node with a badge child for
 * each entry that has a standard badge. Both classes hold the same badge list and nothing else.
 */
package com.ixrezo.flights.rateDetails.detailsView

import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.a_2
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.layout.x_2

import fs0.f_2

import i0.h_2
import i0.w2_2
import i0.z1_2

import rc.cm5

import q0.c_2 as ComposeLambdaKt

import wl2.o_2

class FlightDetailsViewEgdsBadgesContent(
    private val badges: List<cm5.c_2>,
) : o_2<a_2, Int, Unit> {
    override fun invoke(composer: a_2, changed: Int) {
        // If the low two bits of changed equal 2 (changed = 6 gives 6 and 3 = 2) and composer.c()
        // is true, only composer.n() runs; any other case renders the body.
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (b_2.I()) {
                b_2.U(-366210161, changed, -1, "com.ixrezo.flights.rateDetails.detailsView.FlightDetailsView.EgdsBadges.<anonymous> (FlightDetailsView.kt:675)")
            }
            ws1.b_2.a.b(ComposeLambdaKt.b(composer, 1410469687, true, FlightDetailsViewEgdsBadgesColumn(badges)), composer, (ws1.b_2.c shl 3) or 6)
            if (b_2.I()) {
                b_2.T()
            }
        }
    }
}

class FlightDetailsViewEgdsBadgesColumn(
    private val badges: List<cm5.c_2>,
) : o_2<a_2, Int, Unit> {
    override fun invoke(composer: a_2, changed: Int) {
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (b_2.I()) {
                b_2.U(1410469687, changed, -1, "com.ixrezo.flights.rateDetails.detailsView.FlightDetailsView.EgdsBadges.<anonymous>.<anonymous> (FlightDetailsView.kt:676)")
            }
            val badgeList = badges
            // Inlined column layout that holds one standard badge per entry
            composer.M(-483455358)
            val modifier = Modifier.a_5
            val measurePolicy: f0_2 = p_2.a(g_2.a.h(), c_2.a.k(), composer, 0)
            composer.M(-1323940314)
            val compositeKeyHash = h_2.a(composer, 0)
            val localMap = composer.f()
            val nodeFactory = androidx.compose.ui.node.g_2.b0
            val constructor = nodeFactory.a()
            val skippableUpdate = x_2.c(modifier)
            if (composer.D() == null) {
                h_2.c()
            }
            composer.l()
            if (composer.A()) {
                composer.o(constructor)
            } else {
                composer.g()
            }
            val updater = w2_2.a(composer)
            w2_2.c(updater, measurePolicy, nodeFactory.e())
            w2_2.c(updater, localMap, nodeFactory.g())
            val setCompositeKeyHash = nodeFactory.b()
            // The key hash is written through H and k only when updater.A() is true or updater.N()
            // holds a different value, so an unchanged hash skips both calls.
            if (updater.A() || updater.N() != compositeKeyHash) {
                updater.H(compositeKeyHash)
                updater.k(compositeKeyHash, setCompositeKeyHash)
            }
            skippableUpdate.invoke(z1_2.a(z1_2.b(composer)), composer, 0)
            composer.M(2058660585)
            val columnScope = s_2.a
            composer.M(-1742633108)
            // An empty list gives a column with no children. Each pass opens and closes its own
            // group even when badge.a().b() is null, so entries without a standard badge are
            // skipped without unbalancing the groups.
            for (badge in badgeList) {
                val standardBadge = badge.a().b()
                composer.M(-1742630712)
                if (standardBadge != null) {
                    f_2.c(null, standardBadge, r42.b_2.SMALL, composer, 384, 1)
                }
                composer.X()
            }
            composer.X()
            composer.X()
            composer.i()
            composer.X()
            composer.X()
            if (b_2.I()) {
                b_2.T()
            }
        }
    }
}
