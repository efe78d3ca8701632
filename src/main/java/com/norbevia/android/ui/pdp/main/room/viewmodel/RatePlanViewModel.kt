package com.norbevia.android.ui.pdp.main.room.viewmodel

import com.norbevia.android.logic.api.pdedge.model.RatePlan
import com.norbevia.android.logic.api.pdedge.model.Cancellation

/**
 * A room's rate plan as the rooms card shows it.
 */
open class RatePlanViewModel(private val ratePlan: RatePlan, private val bookable: Boolean) {

    fun getCancellations(): List<Cancellation>? = ratePlan.cancellations

    fun isBookable(): Boolean = bookable
}
