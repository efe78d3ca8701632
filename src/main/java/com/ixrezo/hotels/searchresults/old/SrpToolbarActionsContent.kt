/*
 * Composable that fills the results toolbar's action slot with a share button and a trips icon
 * button. It renders nothing when the base view model's fromAlroTiaPackages flag is true.
 */
package com.ixrezo.hotels.searchresults.old

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ixrezo.bookings.androidcommon.socialshare.GrowthShareButton
import com.ixrezo.hotels.R
import iw0.Phrase
import qj0.ButtonIcon
import qj0.ButtonSize
import qj0.ButtonVariant
import x1.stringResource
import z.ToolbarActionsScope
import zh0.ActionButton

internal class SrpToolbarActionsContent(private val presenter: HotelResultsPresenter) {

    @Composable
    operator fun invoke(scope: ToolbarActionsScope) {
        if (!presenter.baseViewModel.fromAlroTiaPackages) {
            GrowthShareButton(growthViewModel = presenter.viewModel.growthViewModel)
            // A click runs SrpToolbarTripsClick, which launches the trips modal; the testTag
            // menu_trips lets UI tests find this button.
            ActionButton(
                ButtonVariant.IconOnly(ButtonSize.LARGE),
                SrpToolbarTripsClick(presenter),
                Modifier.testTag("menu_trips"),
                ButtonIcon.Resource(
                    R.drawable.icon__work,
                    Phrase.from(presenter.context, R.string.a11y_button_TEMPLATE)
                        .put("description", stringResource(R.string.trips_page_toolbar_title)).format()
                        .toString()
                )
            )

        }
    }
}
