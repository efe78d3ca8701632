/*
 * Handles clicks on step indicator items by sending the clicked item's action to the view model's
 * behavior helper. Packages step actions are also tracked, with their analytics as pairs of
 * referrer id and link name.
 */
package com.ixrezo.hotels.searchresults.old

import com.ixrezo.bookings.androidcommon.commerce.action.ResultsTemplateActions
import com.ixrezo.bookings.androidcommon.commerce.uimodels.cells.stepindicator.ResultTemplateStepIndicatorItemData
import stepindicator.StepIndicatorListener
import stepindicatormodel.StepIndicatorData

class StepIndicatorViewModelListener(private val stepIndicatorData: StepIndicatorData, private val viewModel: HotelResultsViewModel): StepIndicatorListener {
    override fun onStepIndicatorItemClick(index: Int) {
        // The index is used directly, so it must lie within items or an IndexOutOfBoundsException
        // is thrown; items of other types are ignored.
        when (val cellItem = stepIndicatorData.items[index]) {
            is ResultTemplateStepIndicatorItemData -> {
                // An item without an action does nothing, not even tracking.
                val action = cellItem.action ?: return
                viewModel.resultsBehaviorHelper.changeAction(action)
                when (action) {
                    is ResultsTemplateActions.PackagesStepIndicatorItemAction -> {
                        // Tracking is skipped when stepIndicatorTracking is null; for example, two
                        // analytics entries yield two pairs.
                        viewModel.stepIndicatorTracking?.trackClick(action.analytics.map { Pair(it.referrerId, it.linkName) })
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
