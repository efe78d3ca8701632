/*
 * Shows one standard badge, yx3, in the sustainability part of the flight details view.
 * FlightDetailsViewSustainabilityBadgeContent hands ws1.b_2.a.b a composable lambda keyed
 * 137662508 that wraps FlightDetailsViewSustainabilityBadgeItem, and the item draws the badge
 * through f_2.c. Both classes hold the same modifier and badge and pass them along unchanged.
 */
package com.ixrezo.flights.rateDetails.detailsView

import androidx.compose.runtime.a_2
import androidx.compose.runtime.b_2
import androidx.compose.ui.Modifier

import fs0.f_2

import rc.yx3

import q0.c_2

import wl2.o_2

class FlightDetailsViewSustainabilityBadgeContent(
    private val modifier: Modifier,
    private val egdsStandardBadge: yx3,
) : o_2<a_2, Int, Unit> {
    override fun invoke(composer: a_2, changed: Int) {
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (b_2.I()) {
                b_2.U(1431273092, changed, -1, "com.ixrezo.flights.rateDetails.detailsView.FlightDetailsView.getSustainabilityBadge.<anonymous> (FlightDetailsView.kt:302)")
            }
            ws1.b_2.a.b(c_2.b(composer, 137662508, true, FlightDetailsViewSustainabilityBadgeItem(modifier, egdsStandardBadge)), composer, (ws1.b_2.c shl 3) or 6)
            if (b_2.I()) {
                b_2.T()
            }
        }
    }
}

class FlightDetailsViewSustainabilityBadgeItem(
    private val modifier: Modifier,
    private val egdsStandardBadge: yx3,
) : o_2<a_2, Int, Unit> {
    override fun invoke(composer: a_2, changed: Int) {
        if ((changed and 3) == 2 && composer.c()) {
            composer.n()
        } else {
            if (b_2.I()) {
                b_2.U(137662508, changed, -1, "com.ixrezo.flights.rateDetails.detailsView.FlightDetailsView.getSustainabilityBadge.<anonymous>.<anonymous> (FlightDetailsView.kt:303)")
            }
            // Unlike the badge column, which passes a null modifier and SMALL, this call passes
            // the caller's modifier and null for the third argument.
            f_2.c(modifier, egdsStandardBadge, null, composer, 0, 4)
            if (b_2.I()) {
                b_2.T()
            }
        }
    }
}
