/*
 * Shows one standard link, iy3, in the sustainability part of the flight details view, wired to an
 * action handler. FlightDetailsViewSustainabilityLinkContent hands ws1.b_2.a.b a composable lambda
 * keyed -790602056 that wraps FlightDetailsViewSustainabilityLinkItem. The item spaces the
 * modifier with p0_2.o, labels it with the string "EGDSStandardLink" through v1_2.a and renders
 * the link with i_2.c. The link and handler reach the item unchanged.
 */
package com.ixrezo.flights.rateDetails.detailsView

import androidx.compose.foundation.layout.p0_2
import androidx.compose.runtime.a_2
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.v1_2

import e41.i_2

import g82.c_2

import rc.iy3

import v31.h_2

import q0.c_2 as ComposeLambdaKt

import wl2.o_2

class FlightDetailsViewSustainabilityLinkContent(
    private val egdsLink: iy3,
    private val actionHandler: h_2,
) : o_2<a_2, Int, Unit> {
    override fun invoke(composer: a_2, changed: Int) {
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (b_2.I()) {
                b_2.U(-767082736, changed, -1, "com.ixrezo.flights.rateDetails.detailsView.FlightDetailsView.getSustainabilityLink.<anonymous> (FlightDetailsView.kt:313)")
            }
            ws1.b_2.a.b(ComposeLambdaKt.b(composer, -790602056, true, FlightDetailsViewSustainabilityLinkItem(egdsLink, actionHandler)), composer, (ws1.b_2.c shl 3) or 6)
            if (b_2.I()) {
                b_2.T()
            }
        }
    }
}

class FlightDetailsViewSustainabilityLinkItem(
    private val egdsLink: iy3,
    private val actionHandler: h_2,
) : o_2<a_2, Int, Unit> {
    override fun invoke(composer: a_2, changed: Int) {
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (b_2.I()) {
                b_2.U(-790602056, changed, -1, "com.ixrezo.flights.rateDetails.detailsView.FlightDetailsView.getSustainabilityLink.<anonymous>.<anonymous> (FlightDetailsView.kt:314)")
            }
            val modifier = Modifier.a_5
            val spacing = c_2.a
            val spacingKey = c_2.b
            // All three spacing values come from spacing.f5 with the same spacingKey, while the
            // fourth position gets a fixed 0.0f.
            val top = spacing.f5(composer, spacingKey)
            i_2.c(v1_2.a(p0_2.o(modifier, spacing.f5(composer, spacingKey), top, 0.0f, spacing.f5(composer, spacingKey), 4, null), "EGDSStandardLink"), egdsLink, actionHandler, composer, h_2.e shl 6, 0)
            if (b_2.I()) {
                b_2.T()
            }
        }
    }
}
