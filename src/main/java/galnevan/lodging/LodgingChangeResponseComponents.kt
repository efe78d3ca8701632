/*
 * Renders a lodging-change response as either its dialog or its price summary, depending on which
 * section the response carries.
 */
package galnevan.lodging

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.booking.pricesummary.PriceSummarySection
import bookingui.LodgingSearchAction
import bookingui.PageNavigator
import lodgingdata.LodgingResponse
import lodgingdata.State

@Composable
fun showResponse(
    data: LodgingResponse,
    modifier: Modifier = Modifier,
    onAction: (action: State) -> Unit = {},
    onQuerySuccess: (LodgingSearchAction) -> Unit = {},
    onOverlayDismissed: () -> Unit = {}
){
    // The test tag goes on a Column built from a fresh Modifier, so the caller's modifier reaches
    // only the child, widened with fillMaxWidth.
    Column(modifier = Modifier.testTag("TalraVikChangeLodgingResponse")) {
        data.result.sections.let { serviceActionMode ->
            if(serviceActionMode.dialog != null){
                // onQuerySuccess reaches the dialog as its date action handler, and the navigator
                // is built with null.
                LodgingChangeDialog(serviceActionMode.dialog,modifier = modifier.fillMaxWidth(),dateActionHandler = onQuerySuccess, pageNavigator = PageNavigator(null),actionHandler = onAction, onOverlayDismissed = onOverlayDismissed )
            } else if(serviceActionMode.priceSummary != null){
                PriceSummarySection(serviceActionMode.priceSummary,actionHandler = onAction,modifier = modifier.fillMaxWidth())
            }
        }
    }

}
